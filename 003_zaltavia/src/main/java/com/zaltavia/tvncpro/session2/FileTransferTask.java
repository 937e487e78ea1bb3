package com.zaltavia.tvncpro.session2;

import com.zaltavia.tvncpro.records.EventConnection;

/**
 * <tt>FileTransferTask</tt> requests and collects nine file transfer values.
 */
public class FileTransferTask extends AbstractProgressTask {

	/**
	 * Default task threshold value.
	 */
	public static final int DEFAULT_THRESHOLD = 9;


	/**
	 * Operation code.
	 */
	protected int code;


	/**
	 * Option for multi-file transfer.
	 */
	protected int option;


	/**
	 * Target file index.
	 */
	protected int target;


	/**
	 * Sequence value.
	 */
	protected int sequence;


	/**
	 * Offset value.
	 */
	protected int offset;


	/**
	 * File size.
	 */
	protected int size;


	/**
	 * Block limit.
	 */
	protected int limit;


	/**
	 * File name.
	 */
	protected String name = null;


	/**
	 * File path.
	 */
	protected String path = null;


	/**
	 * Constructor.
	 * 
	 * @param router Message router
	 * @param state Task state
	 */
	public FileTransferTask(EventConnection router, int state) {

		super(router, state, DEFAULT_THRESHOLD);
	}


	/**
	 * Sends the task's requests; called from <tt>restart()</tt>.
	 */
	@Override
	protected void sendRequests() {

		if (null == owner) {

			return;
		}
		BasicSettings mushin = new BasicSettings();

		mushin.setMask(getState());
		mushin.setHostName(null);

		mushin.setLeft(105);
		mushin.setTop(12001);
		owner.sendMessage(mushin);

		mushin.setLeft(105);
		mushin.setTop(12002);
		owner.sendMessage(mushin);

		mushin.setLeft(105);
		mushin.setTop(12003);
		owner.sendMessage(mushin);

		mushin.setLeft(105);
		mushin.setTop(12004);
		owner.sendMessage(mushin);

		mushin.setLeft(105);
		mushin.setTop(12005);
		owner.sendMessage(mushin);

		mushin.setLeft(105);
		mushin.setTop(12006);
		owner.sendMessage(mushin);

		mushin.setLeft(105);
		mushin.setTop(12007);
		owner.sendMessage(mushin);

		mushin.setLeft(105);
		mushin.setTop(12008);
		owner.sendMessage(mushin);

		mushin.setLeft(105);
		mushin.setTop(12009);
		owner.sendMessage(mushin);
	}


	/**
	 * Processes messages.
	 * 
	 * @param mushin Event
	 */
	@Override
	protected void handleMessage(HostSettings mushin) {

		int flag = HostSettings.toStringCount;
		if (getState() != mushin.getMask()) {

			return;
		}
		if (105 != mushin.getLeft()) {

			return;
		}
		if (mushin.getRight() != 1) {
		}
		// A nonzero flag lets each case fall through into the next one.
		switch (mushin.getTop()) {

			case 12001: setCode(mushin.getRows());
									advance();
									if (flag == 0) {

										return;
									}

			case 12002: setOption(mushin.getRows());
									advance();
									if (flag == 0) {

										return;
									}

			case 12003: setTarget(mushin.getRows());
									advance();
									if (flag == 0) {

										return;
									}

			case 12004: setSequence(mushin.getRows());
									advance();
									if (flag == 0) {

										return;
									}

			case 12005: setOffset(mushin.getRows());
									advance();
									if (flag == 0) {

										return;
									}

			case 12006: setSize(mushin.getRows());
									advance();
									if (flag == 0) {

										return;
									}

			case 12007: setLimit(mushin.getRows());
									advance();
									if (flag == 0) {

										return;
									}

			case 12008: setName(mushin.getUserName());
									advance();
									if (flag == 0) {

										return;
									}

			case 12009: setPath(mushin.getUserName());
									advance();
									return;
		}
	}


	/**
	 * Returns the operation code.
	 *
	 * @return Integer
	 */
	public int getCode() {

		return code;
	}


	/**
	 * Sets the operation code
	 *
	 * @param n Operation code
	 */
	public void setCode(int n) {

		code = n;
	}


  /**
   * Returns the file transfer option.
   *
   * @return Integer
   */
  public int getOption() {

      return option;
  }


  /**
   * Sets the file transfer option
   *
   * @param n Option for multi-file transfer
   */
  public void setOption(int n) {

      option = n;
  }


  /**
   * Returns the current target index.
   *
   * @return Integer
   */
  public int getTarget() {

      return target;
  }


  /**
   * Sets the current target index.
   *
   * @param n Target file index
   */
  public void setTarget(int n) {

      target = n;
  }


  /**
   * Returns the file transfer sequence.
   *
   * @return Integer
   */
  public int getSequence() {

      return sequence;
  }


  /**
   * Sets the file transfer sequence
   *
   * @param n Sequence value
   */
  public void setSequence(int n) {

      sequence = n;
  }


  /**
   * Returns the current offset.
   *
   * @return Integer
   */
  public int getOffset() {

      return offset;
  }


  /**
   * Sets the current offset
   *
   * @param n Offset value
   */
  public void setOffset(int n) {

      offset = n;
  }


  /**
   * Returns the file size.
   *
   * @return Integer
   */
  public int getSize() {

      return size;
  }


  /**
   * Sets the file size.
   *
   * @param n File size
   */
  public void setSize(int n) {

      size = n;
  }


  /**
   * Returns the file block limit.
   *
   * @return Integer
   */
  public int getLimit() {

      return limit;
  }


  /**
   * Sets the file block limit.
   *
   * @param n Block limit
   */
  public void setLimit(int n) {

      limit = n;
  }


  /**
   * Returns the file name.
   *
   * @return Name
   */
  public String getName() {

      return name;
  }


  /**
   * Sets the file name.
   *
   * @param s New name
   */
  public void setName(String s) {

      name = s;
  }


  /**
   * Returns the file path.
   *
   * @return Path
   */
  public String getPath() {

      return path;
  }


  /**
   * Sets the file path.
   *
   * @param s New path
   */
  public void setPath(String s) {

      path = s;
  }

	private static final String[] lookupStrings2;

	/*
	 * The lookup strings used by toString().
	 */
	static {
		String[] encoded = { "]", "target=", "FileTransferTask[", "name=", "offset=", ", ", "limit=", "size=", "path=", "option=", "sequence=", "code=" };
		lookupStrings2 = encoded;
	}


  /**
   * String representation.
   *
   * @return String
   */
  public String toString() {
      String returnString;

      returnString = lookupStrings2[2];
      returnString += super.toString();
      returnString += lookupStrings2[11] + code + lookupStrings2[5];
      returnString += lookupStrings2[9] + option + lookupStrings2[5];
      returnString += lookupStrings2[1] + target + lookupStrings2[5];
      returnString += lookupStrings2[10] + sequence + lookupStrings2[5];
      returnString += lookupStrings2[4] + offset + lookupStrings2[5];
      returnString += lookupStrings2[7] + size + lookupStrings2[5];
      returnString += lookupStrings2[6] + limit + lookupStrings2[5];
      returnString += lookupStrings2[3] + name + lookupStrings2[5];
      returnString += lookupStrings2[8] + path + lookupStrings2[5];
      returnString += lookupStrings2[0];
      return returnString;
  }
}
