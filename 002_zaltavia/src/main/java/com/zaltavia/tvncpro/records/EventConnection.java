/*
 * Fans messages read from a socket connection out to three registries of listeners: event
 * handlers, state handlers and data listeners. BaseConnection hands each incoming Message to
 * dispatchEvent, which tests it against a fixed chain of message types and calls one fire method
 * per matching type; each fire method snapshots its registry under the object lock and calls one
 * handler method on every listener outside the lock. The static flag Message.verbose changes both
 * stages: when false, only the first matching type is dispatched but every listener hears it; when
 * true, every matching type is dispatched but only the first listener hears each. sendNotification
 * goes the other way, building and sending outgoing records.
 */
package com.zaltavia.tvncpro.records;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Vector;
import com.zaltavia.tvncpro.message.AckNotice;
import com.zaltavia.tvncpro.message.CompactRecord;
import com.zaltavia.tvncpro.message.ExtraRecord;
import com.zaltavia.tvncpro.message.HostInfoRecord;
import com.zaltavia.tvncpro.message.NamedValueRecord;
import com.zaltavia.tvncpro.message.NamedValueRecordExt;
import com.zaltavia.tvncpro.message.ValueMessage;
import com.zaltavia.tvncpro.session.ExtensionMessageType2002;
import com.zaltavia.tvncpro.session.MessageHandler;
import com.zaltavia.tvncpro.session.SessionInfo;
import com.zaltavia.tvncpro.session2.HostSettings;

public class EventConnection extends BaseConnection {

	/**
	 * Listeners added through addEventListener; read by fireEventA..Z, the fireEventState methods,
	 * dispatchIncoming and dispatchOutgoing. The last two cast entries to MessageListener, so
	 * every entry must fit both types.
	 */
	Vector eventListeners; // type: EventHandler
	/**
	 * Read only by fireStateEventA, B and C.
	 */
	Vector stateListeners; // type: MessageHandler
	/**
	 * Read only by the four fireDataEvent methods.
	 */
	Vector dataListeners;  // type: DataListener

	/**
	 * All three registries start empty, so anything dispatched before a listener is added reaches
	 * no one.
	 */
	public EventConnection(final Socket sock) {
		super(sock);
		eventListeners = new Vector();
		stateListeners = new Vector();
		dataListeners = new Vector();
	}
	
	/**
	 * Opens a new TCP socket to host:port first; if that connect throws IOException, it propagates
	 * and no connection object is built.
	 */
	public EventConnection(final InetAddress host, final int port) throws IOException {
		this(new Socket(host, port));
	}
	
	public static void main(String args[]) {
	}		
	
	/**
	 * Synchronized on the same monitor the fire methods lock while copying, so an add never
	 * interleaves with a snapshot. Null is ignored; adding the same handler twice makes it receive
	 * every event twice.
	 */
	public synchronized void addEventListener(final EventHandler handler) {
		if(handler != null) {
			eventListeners.addElement(handler);
		}
	}
	
	/**
	 * Vector.removeElement drops only the first equal entry, so a handler added twice must be
	 * removed twice. Removing null or an unregistered handler changes nothing.
	 */
	public synchronized void removeEventListener(final EventHandler handler) {
		if(handler != null) {
			eventListeners.removeElement(handler);
		}
	}

	/**
	 * Same rules as addEventListener, for the registry that fireStateEventA..C read.
	 */
	public synchronized void addStateListener(final MessageHandler handler) {
		if(handler != null) {
			stateListeners.addElement(handler);
		}
	}
	
	public synchronized void removeStateListener(final MessageHandler handler) {
		if(handler != null) {
			stateListeners.removeElement(handler);
		}
	}
	
	/**
	 * Same rules as addEventListener, for the registry that fireDataEventJ..M read.
	 */
	public synchronized void addDataListener(final DataListener listener) {
		if(listener != null) {
			dataListeners.addElement(listener);
		}
	}

	public synchronized void removeDataListener(final DataListener listener) {
		if(listener != null) {
			dataListeners.removeElement(listener);
		}
	}
	
	@Override
	protected void dispatchIncoming(final Connection event) {
		// The flag is read once, so a change to Message.verbose during the callbacks does not
		// change how far this loop runs.
		final boolean guard = Message.verbose;
		Enumeration e;
		// The registry is copied under the lock, and the loop runs on the copy without the lock.
		// Listeners may therefore add or remove themselves in a callback without shifting elements
		// under the loop, and a slow callback cannot block registration.
		synchronized(this) {
			e = ((Vector) eventListeners.clone()).elements();
		}

		for(final Enumeration en = e; en.hasMoreElements();) {
			// Entries were added as EventHandler; one that is not also a MessageListener throws
			// ClassCastException here.
			final MessageListener el = (MessageListener)en.nextElement();
			// This is the path for connection-level events; notifyDisconnected reaches listeners
			// through this call.
			el.onSent(event);	

			// With three listeners and verbose false, all three get the call; with verbose true,
			// only the first in registration order does. This same stop rule appears in every fire
			// method below.
			if(guard) {
				break;
			}
		}
	}
	
	/**
	 * Used by dispatchEvent only for UnknownMessage, passed on with code -1. It calls onReceived
	 * on every MessageListener in the event registry.
	 */
	@Override
	protected void dispatchOutgoing(final Connection event) {
		final boolean guard = Message.verbose;
		Enumeration e;
		synchronized(this) {
			e = ((Vector) eventListeners.clone()).elements();
		}
		
		for(final Enumeration en = e; en.hasMoreElements();) {
			final MessageListener el = (MessageListener)en.nextElement();
			el.onReceived(event);		
			
			if(guard) {
				break;
			}
		}
	}
	
	/**
	 * Reached from dispatchEvent for MessageType1. Each fire method below follows the same pattern
	 * (flag, snapshot, loop, early stop) and differs only in the registry and handler method.
	 */
	protected void fireEventA(final Event event) {
		final boolean guard = Message.verbose;
		Enumeration e;
		synchronized(this) {
			e = ((Vector) eventListeners.clone()).elements();
		}
		
		for(final Enumeration en = e; en.hasMoreElements();) {
			final EventHandler el = (EventHandler)en.nextElement();
			el.handleEventA(event);
			
			if(guard) {
				break;
			}
		}
	}
	
	/**
	 * Reached for ModeEntry.
	 */
	protected void fireEventB(final Event e) {
		final boolean guard = Message.verbose;
		Enumeration en;
		synchronized(this) {
			en = ((Vector) eventListeners.clone()).elements();
		}
		
		for(final Enumeration enum2 = en; enum2.hasMoreElements();) {
			final EventHandler el = (EventHandler)enum2.nextElement();
			el.handleEventB(e);
			
			if(guard) {
				break;
			}
		}
	}
	
	/**
	 * Reached for ProfileHeader, which is tested after FramebufferRect in the dispatch chain.
	 */
	protected void fireEventC(final Event e) {
		final boolean guard = Message.verbose;
		Enumeration en;
		synchronized(this) {
			en = ((Vector) eventListeners.clone()).elements();
		}
		
		for(final Enumeration enum2 = en; enum2.hasMoreElements();) {
			final EventHandler el = (EventHandler)enum2.nextElement();
			el.handleEventC(e);
			
			if(guard) {
				break;
			}
		}
	}
	
	/**
	 * Reached for FramebufferRect.
	 */
	protected void fireEventD(final Event e) {
		final boolean guard = Message.verbose;
		Enumeration en;
		synchronized(this) {
			en = ((Vector) eventListeners.clone()).elements();
		}
		
		for(final Enumeration enum2 = en; enum2.hasMoreElements();) {
			final EventHandler el = (EventHandler)enum2.nextElement();
			el.handleEventD(e);
			
			if(guard) {
				break;
			}
		}
	}
	
	/**
	 * Reached for ExtendedRecordB, which the chain tests before ExtendedRecordA.
	 */
	protected void fireEventE(final Event e) {
		final boolean guard = Message.verbose;
		Enumeration en;
		synchronized(this) {
			en = ((Vector) eventListeners.clone()).elements();
		}
		
		for(final Enumeration enum2 = en; enum2.hasMoreElements();) {
			final EventHandler el = (EventHandler)enum2.nextElement();
			el.handleEventE(e);
			
			if(guard) {
				break;
			}
		}
	}
	
	/**
	 * Reached for ExtendedRecordA.
	 */
	protected void fireEventF(final Event e) {
		final boolean guard = Message.verbose;
		Enumeration en;
		synchronized(this) {
			en = ((Vector) eventListeners.clone()).elements();
		}
		
		for(final Enumeration enum2 = en; enum2.hasMoreElements();) {
			final EventHandler el = (EventHandler)enum2.nextElement();
			el.handleEventF(e);
			
			if(guard) {
				break;
			}
		}
	}
	
	/**
	 * Reached for FlagsMessage.
	 */
	protected void fireEventG(final Event e) {
		final boolean guard = Message.verbose;
		Enumeration en;
		synchronized(this) {
			en = ((Vector) eventListeners.clone()).elements();
		}
		
		for(final Enumeration enum2 = en; enum2.hasMoreElements();) {
			final EventHandler el = (EventHandler)enum2.nextElement();
			el.handleEventG(e);
			
			if(guard) {
				break;
			}
		}
	}
	
	/**
	 * Reached for ValueMessage.
	 */
	protected void fireEventH(final Event e) {
		final boolean guard = Message.verbose;
		Enumeration en;
		synchronized(this) {
			en = ((Vector) eventListeners.clone()).elements();
		}
		
		for(final Enumeration enum2 = en; enum2.hasMoreElements();) {
			final EventHandler el = (EventHandler)enum2.nextElement();
			el.handleEventH(e);
			
			if(guard) {
				break;
			}
		}
	}
	
	/**
	 * Reached for MetaRecord, but only when the message was not already handled as PlainMetaRecord
	 * or TitledMetaRecord with verbose false.
	 */
	protected void fireEventI(final Event e) {
		final boolean guard = Message.verbose;
		Enumeration en;
		synchronized(this) {
			en = ((Vector) eventListeners.clone()).elements();
		}
		
		for(final Enumeration enum2 = en; enum2.hasMoreElements();) {
			final EventHandler el = (EventHandler)enum2.nextElement();
			el.handleEventI(e);
			
			if(guard) {
				break;
			}
		}
	}
	
	/**
	 * Reached for PlainMetaRecord.
	 */
	protected void fireEventJ(final Event e) {
		final boolean guard = Message.verbose;
		Enumeration en;
		synchronized(this) {
			en = ((Vector) eventListeners.clone()).elements();
		}
		
		for(final Enumeration enum2 = en; enum2.hasMoreElements();) {
			final EventHandler el = (EventHandler)enum2.nextElement();
			el.handleEventJ(e);
			
			if(guard) {
				break;
			}
		}
	}
	
	/**
	 * Reached for TitledMetaRecord.
	 */
	protected void fireEventK(final Event e) {
		final boolean guard = Message.verbose;
		Enumeration en;
		synchronized(this) {
			en = ((Vector) eventListeners.clone()).elements();
		}
		
		for(final Enumeration enum2 = en; enum2.hasMoreElements();) {
			final EventHandler el = (EventHandler)enum2.nextElement();
			el.handleEventK(e);
			
			if(guard) {
				break;
			}
		}
	}
	
	/**
	 * Reached for MessageType38.
	 */
	protected void fireEventL(final Event e) {
		final boolean guard = Message.verbose;
		Enumeration en;
		synchronized(this) {
			en = ((Vector) eventListeners.clone()).elements();
		}
		
		for(final Enumeration enum2 = en; enum2.hasMoreElements();) {
			final EventHandler el = (EventHandler)enum2.nextElement();
			el.handleEventL(e);
			
			if(guard) {
				break;
			}
		}
	}
	
	/**
	 * Reached for MessageType43.
	 */
	protected void fireEventM(final Event e) {
		final boolean guard = Message.verbose;
		Enumeration en;
		synchronized(this) {
			en = ((Vector) eventListeners.clone()).elements();
		}
		
		for(final Enumeration enum2 = en; enum2.hasMoreElements();) {
			final EventHandler el = (EventHandler)enum2.nextElement();
			el.handleEventM(e);
			
			if(guard) {
				break;
			}
		}
	}
	
	/**
	 * Reached for HostInfoRecord.
	 */
	protected void fireEventN(final Event e) {
		final boolean guard = Message.verbose;
		Enumeration en;
		synchronized(this) {
			en = ((Vector) eventListeners.clone()).elements();
		}
		
		for(final Enumeration enum2 = en; enum2.hasMoreElements();) {
			final EventHandler el = (EventHandler)enum2.nextElement();
			el.handleEventN(e);
			
			if(guard) {
				break;
			}
		}
	}
	
	/**
	 * Reached for MessageType45.
	 */
	protected void fireEventO(final Event e) {
		final boolean guard = Message.verbose;
		Enumeration en;
		synchronized(this) {
			en = ((Vector) eventListeners.clone()).elements();
		}
		
		for(final Enumeration enum2 = en; enum2.hasMoreElements();) {
			final EventHandler el = (EventHandler)enum2.nextElement();
			el.handleEventO(e);
			
			if(guard) {
				break;
			}
		}
	}
	
	/**
	 * Reached for MessageType46.
	 */
	protected void fireEventP(final Event e) {
		final boolean guard = Message.verbose;
		Enumeration en;
		synchronized(this) {
			en = ((Vector) eventListeners.clone()).elements();
		}
		
		for(final Enumeration enum2 = en; enum2.hasMoreElements();) {
			final EventHandler el = (EventHandler)enum2.nextElement();
			el.handleEventP(e);
			
			if(guard) {
				break;
			}
		}
	}
	
	/**
	 * Reached for ExtendedEntry.
	 */
	protected void fireEventQ(final Event e) {
		final boolean guard = Message.verbose;
		Enumeration en;
		synchronized(this) {
			en = ((Vector) eventListeners.clone()).elements();
		}
		
		for(final Enumeration enum2 = en; enum2.hasMoreElements();) {
			final EventHandler el = (EventHandler)enum2.nextElement();
			el.handleEventQ(e);
			
			if(guard) {
				break;
			}
		}
	}
	
	/**
	 * Reached for MessageType51.
	 */
	protected void fireEventR(final Event e) {
		final boolean guard = Message.verbose;
		Enumeration en;
		synchronized(this) {
			en = ((Vector) eventListeners.clone()).elements();
		}
		
		for(final Enumeration enum2 = en; enum2.hasMoreElements();) {
			final EventHandler el = (EventHandler)enum2.nextElement();
			el.handleEventR(e);
			
			if(guard) {
				break;
			}
		}
	}
	
	/**
	 * Reached for MessageType52.
	 */
	protected void fireEventS(final Event e) {
		final boolean guard = Message.verbose;
		Enumeration en;
		synchronized(this) {
			en = ((Vector) eventListeners.clone()).elements();
		}
		
		for(final Enumeration enum2 = en; enum2.hasMoreElements();) {
			final EventHandler el = (EventHandler)enum2.nextElement();
			el.handleEventS(e);
			
			if(guard) {
				break;
			}
		}
	}
	
	/**
	 * Reached for MessageType56.
	 */
	protected void fireEventT(final Event e) {
		final boolean guard = Message.verbose;
		Enumeration en;
		synchronized(this) {
			en = ((Vector) eventListeners.clone()).elements();
		}
		
		for(final Enumeration enum2 = en; enum2.hasMoreElements();) {
			final EventHandler el = (EventHandler)enum2.nextElement();
			el.handleEventT(e);
			
			if(guard) {
				break;
			}
		}
	}
	
	/**
	 * Reached for MessageType58.
	 */
	protected void fireEventU(final Event e) {
		final boolean guard = Message.verbose;
		Enumeration en;
		synchronized(this) {
			en = ((Vector) eventListeners.clone()).elements();
		}
		
		for(final Enumeration enum2 = en; enum2.hasMoreElements();) {
			final EventHandler el = (EventHandler)enum2.nextElement();
			el.handleEventU(e);
			
			if(guard) {
				break;
			}
		}
	}
	
	/**
	 * Reached for MessageType59.
	 */
	protected void fireEventV(final Event e) {
		final boolean guard = Message.verbose;
		Enumeration en;
		synchronized(this) {
			en = ((Vector) eventListeners.clone()).elements();
		}
		
		for(final Enumeration enum2 = en; enum2.hasMoreElements();) {
			final EventHandler el = (EventHandler)enum2.nextElement();
			el.handleEventV(e);
			
			if(guard) {
				break;
			}
		}
	}
	
	/**
	 * Reached for MessageType60.
	 */
	protected void fireEventW(final Event e) {
		final boolean guard = Message.verbose;
		Enumeration en;
		synchronized(this) {
			en = ((Vector) eventListeners.clone()).elements();
		}
		
		for(final Enumeration enum2 = en; enum2.hasMoreElements();) {
			final EventHandler el = (EventHandler)enum2.nextElement();
			el.handleEventW(e);
			
			if(guard) {
				break;
			}
		}
	}
	
	/**
	 * Reached for MessageType61.
	 */
	protected void fireEventX(final Event e) {
		final boolean guard = Message.verbose;
		Enumeration en;
		synchronized(this) {
			en = ((Vector) eventListeners.clone()).elements();
		}
		
		for(final Enumeration enum2 = en; enum2.hasMoreElements();) {
			final EventHandler el = (EventHandler)enum2.nextElement();
			el.handleEventX(e);
			
			if(guard) {
				break;
			}
		}
	}
	
	/**
	 * Reached for MessageType63.
	 */
	protected void fireEventY(final Event e) {
		final boolean guard = Message.verbose;
		Enumeration en;
		synchronized(this) {
			en = ((Vector) eventListeners.clone()).elements();
		}
		
		for(final Enumeration enum2 = en; enum2.hasMoreElements();) {
			final EventHandler el = (EventHandler)enum2.nextElement();
			el.handleEventY(e);
			
			if(guard) {
				break;
			}
		}
	}
		
	/**
	 * Reached for HostSettings.
	 */
	protected void fireEventZ(final Event e) {
		final boolean guard = Message.verbose;
		Enumeration en;
		synchronized(this) {
			en = ((Vector) eventListeners.clone()).elements();
		}
		
		for(final Enumeration enum2 = en; enum2.hasMoreElements();) {
			final EventHandler el = (EventHandler)enum2.nextElement();
			el.handleEventZ(e);
			
			if(guard) {
				break;
			}
		}
	}
	
	/**
	 * The letters do not line up: this one calls handleStateA and is reached for MessageType71.
	 */
	protected void fireEventStateD(final Event e) {
		final boolean guard = Message.verbose;
		Enumeration en;
		synchronized(this) {
			en = ((Vector) eventListeners.clone()).elements();
		}
		
		for(final Enumeration enum2 = en; enum2.hasMoreElements();) {
			final EventHandler el = (EventHandler)enum2.nextElement();
			el.handleStateA(e);
			
			if(guard) {
				break;
			}
		}
	}
	
	/**
	 * Calls handleStateB; reached for MessageType72.
	 */
	protected void fireEventStateE(final Event e) {
		final boolean guard = Message.verbose;
		Enumeration en;
		synchronized(this) {
			en = ((Vector) eventListeners.clone()).elements();
		}
		
		for(final Enumeration enum2 = en; enum2.hasMoreElements();) {
			final EventHandler el = (EventHandler)enum2.nextElement();
			el.handleStateB(e);
			
			if(guard) {
				break;
			}
		}
	}
	
	/**
	 * Calls handleStateC; reached for TrackInfoExtended.
	 */
	protected void fireEventStateF(final Event e) {
		final boolean guard = Message.verbose;
		Enumeration en;
		synchronized(this) {
			en = ((Vector) eventListeners.clone()).elements();
		}
		
		for(final Enumeration enum2 = en; enum2.hasMoreElements();) {
			final EventHandler el = (EventHandler)enum2.nextElement();
			el.handleStateC(e);
			
			if(guard) {
				break;
			}
		}
	}
	
	/**
	 * Calls handleStateD; reached for FileInfo.
	 */
	protected void fireEventStateG(final Event e) {
		final boolean guard = Message.verbose;
		Enumeration en;
		synchronized(this) {
			en = ((Vector) eventListeners.clone()).elements();
		}
		
		for(final Enumeration enum2 = en; enum2.hasMoreElements();) {
			final EventHandler el = (EventHandler)enum2.nextElement();
			el.handleStateD(e);
			
			if(guard) {
				break;
			}
		}
	}
	
	/**
	 * Calls handleStateE; reached for MessageType76.
	 */
	protected void fireEventStateH(final Event e) {
		final boolean guard = Message.verbose;
		Enumeration en;
		synchronized(this) {
			en = ((Vector) eventListeners.clone()).elements();
		}
		
		for(final Enumeration enum2 = en; enum2.hasMoreElements();) {
			final EventHandler el = (EventHandler)enum2.nextElement();
			el.handleStateE(e);
			
			if(guard) {
				break;
			}
		}
	}
	
	/**
	 * Calls handleStateF; reached for MessageType77.
	 */
	protected void fireEventStateI(final Event e) {
		final boolean guard = Message.verbose;
		Enumeration en;
		synchronized(this) {
			en = ((Vector) eventListeners.clone()).elements();
		}
		
		for(final Enumeration enum2 = en; enum2.hasMoreElements();) {
			final EventHandler el = (EventHandler)enum2.nextElement();
			el.handleStateF(e);
			
			if(guard) {
				break;
			}
		}
	}
	
	/**
	 * Reads stateListeners, not eventListeners; calls onRequest for ExtensionMessageType2002.
	 */
	protected void fireStateEventA(final Event e) {
		final boolean guard = Message.verbose;
		Enumeration en;
		synchronized(this) {
			en = ((Vector) stateListeners.clone()).elements();
		}
		
		for(final Enumeration enum2 = en; enum2.hasMoreElements();) {
			final MessageHandler el = (MessageHandler)enum2.nextElement();
			el.onRequest(e);
			
			if(guard) {
				break;
			}
		}
	}
	
	/**
	 * Calls onReply for the SessionInfo imported from the session package.
	 */
	protected void fireStateEventB(final Event e) {
		final boolean guard = Message.verbose;
		Enumeration en;
		synchronized(this) {
			en = ((Vector) stateListeners.clone()).elements();
		}
		
		for(final Enumeration enum2 = en; enum2.hasMoreElements();) {
			final MessageHandler el = (MessageHandler)enum2.nextElement();
			el.onReply(e);
			
			if(guard) {
				break;
			}
		}
	}
	
	/**
	 * Calls onError for com.zaltavia.tvncpro.info.SessionInfo.
	 */
	protected void fireStateEventC(final Event e) {
		final boolean guard = Message.verbose;
		Enumeration en;
		synchronized(this) {
			en = ((Vector) stateListeners.clone()).elements();
		}
		
		for(final Enumeration enum2 = en; enum2.hasMoreElements();) {
			final MessageHandler el = (MessageHandler)enum2.nextElement();
			el.onError(e);
			
			if(guard) {
				break;
			}
		}
	}
	
	/**
	 * Reads dataListeners; calls handleDataA for ExtraRecord, the last type in the dispatch chain.
	 */
	protected void fireDataEventJ(final Event e) {
		final boolean guard = Message.verbose;
		Enumeration en;
		synchronized(this) {
			en = ((Vector) dataListeners.clone()).elements();
		}
		
		for(final Enumeration enum2 = en; enum2.hasMoreElements();) {
			final DataListener el = (DataListener)enum2.nextElement();
			el.handleDataA(e);
			
			if(guard) {
				break;
			}
		}
	}
	
	/**
	 * Calls handleDataB for AckNotice.
	 */
	protected void fireDataEventK(final Event e) {
		final boolean guard = Message.verbose;
		Enumeration en;
		synchronized(this) {
			en = ((Vector) dataListeners.clone()).elements();
		}
		
		for(final Enumeration enum2 = en; enum2.hasMoreElements();) {
			final DataListener el = (DataListener)enum2.nextElement();
			el.handleDataB(e);
			
			if(guard) {
				break;
			}
		}
	}
	
	/**
	 * Calls handleDataC for CursorRecord.
	 */
	protected void fireDataEventL(final Event e) {
		final boolean guard = Message.verbose;
		Enumeration en;
		synchronized(this) {
			en = ((Vector) dataListeners.clone()).elements();
		}
		
		for(final Enumeration enum2 = en; enum2.hasMoreElements();) {
			final DataListener el = (DataListener)enum2.nextElement();
			el.handleDataC(e);
			
			if(guard) {
				break;
			}
		}
	}
	
	/**
	 * Calls handleDataD for CompactRecord.
	 */
	protected void fireDataEventM(final Event e) {
		final boolean guard = Message.verbose;
		Enumeration en;
		synchronized(this) {
			en = ((Vector) dataListeners.clone()).elements();
		}
		
		for(final Enumeration enum2 = en; enum2.hasMoreElements();) {
			final DataListener el = (DataListener)enum2.nextElement();
			el.handleDataD(e);
			
			if(guard) {
				break;
			}
		}
	}
	
	// Routes each received message type to the matching listener notification.
	@Override
	public void dispatchEvent(final Message e) {
		// Branch order decides the result. With verbose false, the first matching instanceof fires
		// and returns. With verbose true, every branch is tested, so a message that is an instance
		// of, say, both TitledMetaRecord and MetaRecord fires fireEventK and then fireEventI. A
		// message matching no branch is dropped without notice.
		final boolean guard = Message.verbose;
		
		// Unknown messages carry event code -1 and go to onReceived; every other branch wraps the
		// message with code 1.
		if(e instanceof UnknownMessage) {
			dispatchOutgoing(new Event(this, -1, e));

			if(!guard) {
				return;
			}
		}

		if(e instanceof MessageType1) {
			fireEventA(new Event(this, 1, e));

			if(!guard) {
				return;
			}
		}

		if(e instanceof ModeEntry) {
			fireEventB(new Event(this, 1, e));

			if(!guard) {
				return;
			}
		}
		
		// The tests run in this fixed order, not in fire-method letter order (E, F, D, C and so
		// on), so reordering branches changes which handler wins when types overlap.
		if(e instanceof ExtendedRecordB){
			fireEventE(new Event(this, 1, e));
			
			if(!guard) {
				return;
			}
		}
		
		if(e instanceof ExtendedRecordA){
			fireEventF(new Event(this, 1, e));
			
			if(!guard) {
				return;
			}
		}
		
		if(e instanceof FramebufferRect){
			fireEventD(new Event(this, 1, e));
			
			if(!guard) {
				return;
			}
		}

		if(e instanceof ProfileHeader) {
			fireEventC(new Event(this, 1, e));

			if(!guard) {
				return;
			}
		}

		if(e instanceof FlagsMessage) {
			fireEventG(new Event(this, 1, e));
			
			if(!guard) {
				return;
			}
		}

		
		if(e instanceof ValueMessage) {
			fireEventH(new Event(this, 1, e));

			if(!guard) {
				return;
			}
		}
		
		// PlainMetaRecord and TitledMetaRecord are tested before MetaRecord, so with verbose false
		// an instance of either never reaches fireEventI.
		if(e instanceof PlainMetaRecord) {
			fireEventJ(new Event(this, 1, e));

			if(!guard) {
				return;
			}
		}
		
		if(e instanceof TitledMetaRecord) {
			fireEventK(new Event(this, 1, e));

			if(!guard) {
				return;
			}
		}
		
		if(e instanceof MetaRecord) {
			fireEventI(new Event(this, 1, e));

			if(!guard) {
				return;
			}
		}
		
		if(e instanceof MessageType38) {
			fireEventL(new Event(this, 1, e));

			if(!guard) {
				return;
			}
		}

		if(e instanceof MessageType43) {
			fireEventM(new Event(this, 1, e));

			if(!guard) {
				return;
			}
		}
		
		if(e instanceof HostInfoRecord) {
			fireEventN(new Event(this, 1, e));

			if(!guard) {
				return;
			}
		}
		
		if(e instanceof MessageType45) {
			fireEventO(new Event(this, 1, e));

			if(!guard) {
				return;
			}
		}
		
		if(e instanceof MessageType46) {
			fireEventP(new Event(this, 1, e));

			if(!guard) {
				return;
			}
		}
		
		if(e instanceof ExtendedEntry) {
			fireEventQ(new Event(this, 1, e));

			if(!guard) {
				return;
			}
		}
		
		if(e instanceof MessageType51) {
			fireEventR(new Event(this, 1, e));

			if(!guard) {
				return;
			}
		}	
		
		if(e instanceof MessageType52) {
			fireEventS(new Event(this, 1, e));

			if(!guard) {
				return;
			}
		}	
		
		if(e instanceof MessageType56) {
			fireEventT(new Event(this, 1, e));

			if(!guard) {
				return;
			}
		}	
		
		if(e instanceof MessageType58) {
			fireEventU(new Event(this, 1, e));

			if(!guard) {
				return;
			}
		}
		
		if(e instanceof MessageType59) {
			fireEventV(new Event(this, 1, e));

			if(!guard) {
				return;
			}
		}
		
		if(e instanceof MessageType60) {
			fireEventW(new Event(this, 1, e));

			if(!guard) {
				return;
			}
		}
		
		if(e instanceof MessageType61) {
			fireEventX(new Event(this, 1, e));

			if(!guard) {
				return;
			}
		}
		
		if(e instanceof MessageType63) {
			fireEventY(new Event(this, 1, e));

			if(!guard) {
				return;
			}
		}
		
		if(e instanceof HostSettings) {
			fireEventZ(new Event(this, 1, e));

			if(!guard) {
				return;
			}
		}
		
		if(e instanceof MessageType71) {
			fireEventStateD(new Event(this, 1, e));

			if(!guard) {
				return;
			}
		}
		
		if(e instanceof MessageType72) {
			fireEventStateE(new Event(this, 1, e));

			if(!guard) {
				return;
			}
		}
		
		if(e instanceof TrackInfoExtended) {
			fireEventStateF(new Event(this, 1, e));

			if(!guard) {
				return;
			}
		}
		
		if(e instanceof FileInfo) {
			fireEventStateG(new Event(this, 1, e));

			if(!guard) {
				return;
			}
		}
		
		if(e instanceof MessageType76) {
			fireEventStateH(new Event(this, 1, e));

			if(!guard) {
				return;
			}
		}
		
		if(e instanceof MessageType77) {
			fireEventStateI(new Event(this, 1, e));

			if(!guard) {
				return;
			}
		}
		

		// From here the targets switch from eventListeners to the stateListeners and dataListeners
		// registries.
		if(e instanceof ExtensionMessageType2002) {
			fireStateEventA(new Event(this, 1, e));

			if(!guard) {
				return;
			}
		}		
		
		if(e instanceof SessionInfo) {
			fireStateEventB(new Event(this, 1, e));

			if(!guard) {
				return;
			}
		}
		
		// Fully qualified because the simple name SessionInfo already refers to the imported
		// session type; these are two distinct types, each with its own branch.
		if(e instanceof com.zaltavia.tvncpro.info.SessionInfo) {
			fireStateEventC(new Event(this, 1, e));

			if(!guard) {
				return;
			}
		}
		
		if(e instanceof CompactRecord) {
			fireDataEventM(new Event(this, 1, e));

			if(!guard) {
				return;
			}
		}
		
		if(e instanceof AckNotice) {
			fireDataEventK(new Event(this, 1, e));

			if(!guard) {
				return;
			}
		}
		
		if(e instanceof CursorRecord) {
			fireDataEventL(new Event(this, 1, e));

			if(!guard) {
				return;
			}
		}
		
		// As the final branch it needs no return; the method ends either way.
		if(e instanceof ExtraRecord) {
			fireDataEventJ(new Event(this, 1, e));
		}
	}

	@Override
	public void notifyDisconnected() {
		// Disconnection reaches listeners as code -4 with a null payload, through dispatchIncoming
		// and onSent, so MessageListener implementations must accept a null message there.
		dispatchIncoming(new Connection(this, -4, null));
	}
	
	/**
	 * With titled true and verbose false, only a NamedValueRecord is sent. With titled true and
	 * verbose true, a NamedValueRecord and then a NamedValueRecordExt go out with the same code,
	 * title and summary. With titled false, only the NamedValueRecordExt is sent.
	 */
	public void sendNotification(final boolean titled, final int code, final String title, final String summary) {
		if(titled) {
			final NamedValueRecord e = new NamedValueRecord();
			e.setValue(code);
			e.setName(title);
			e.setText(summary);
			sendMessage(e);
			
			// Message.verbose is read directly here rather than cached, matching the other
			// methods' early-exit rule.
			if(!Message.verbose) {
				return;
			}
		}
			
		final NamedValueRecordExt e = new NamedValueRecordExt();
		e.setValue(code);
		e.setName(title);
		e.setText(summary);
		sendMessage(e);
	}
	
	/**
	 * Prefix and suffix that toString places around the base class text.
	 */
	private static final String labels[];
	
	static {
		labels = (new String[] {
			"EventConnection[",
			"]"
		});
	}

	// Undoes the string obfuscation: each char is XOR-ed with a repeating five-value key.
	private static String decode(final String s) {
		final char[] chars = s.toCharArray();
		for(int i = 0; i < chars.length; i++) {
			final int key;
			switch(i % 5) {
				case 0:
					key = 64;
					break;
				case 1:
					key = 13;
					break;
				case 2:
					key = 9;
					break;
				case 3:
					key = 102;
					break;
				default:
					key = 68;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
	@Override
	public String toString() {
		// If super.toString() returns "X", the result is "EventConnection[X]".
		return (new StringBuilder(labels[0])).append(super.toString())
				.append(labels[1]).toString();
	}

}
