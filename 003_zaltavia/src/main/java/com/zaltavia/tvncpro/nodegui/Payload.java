package com.zaltavia.tvncpro.nodegui;

import java.io.Serializable;

/** Holds an object and two byte arrays. */
public class Payload implements Serializable {

  /** Serialization version ID. */
	static final long serialVersionUID = 8112280343098356392L;
	
	/** A Java object. */
	private Object object = null;

	/** Arbitrary byte array. */
	private byte[] data = null;
	
	/** Arbitrary byte array. */
	private byte[] extra = null;

	public Payload(Object object, byte[] data, byte[] extra) {
		setObject(object);
		setData(data);
		setExtra(extra);
    }
	
	public Payload(Object object) {
		setObject(object);
		setData(null);
		setExtra(null);
    }
	
	public Payload() { this(null, null, null); }

	/** Sets the object. */
	public void setObject(Object object) { this.object = object; }

	/** Gets the object. */
	public Object getObject() { return object; }

	/** Sets the byte array. */
	public void setData(byte[] data) { this.data = data; }

	/** Gets the byte array. */
	public byte[] getData() { return data; }
	
	/** Sets the byte array. */
	public void setExtra(byte[] extra) { this.extra = extra; }

	/** Gets the byte array. */
	public byte[] getExtra() { return extra; }

}
