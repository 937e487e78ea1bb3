/*
 * Key listener that interrupts the owner's worker thread on any key typed, pressed or released, so
 * a keystroke can stop running work. Each handler reads the thread through
 * InterruptibleOwner.getWorkerThread and does nothing when that returns null. The thread object
 * itself serves as the lock for the interrupt.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyInterruptAdapter extends KeyAdapter
{
	final InterruptibleOwner owner;
	
	KeyInterruptAdapter(InterruptibleOwner owner) {
		this.owner = owner;
	}
	
	public void keyTyped(KeyEvent ke)
	{
		// The getter is called again after the lock is taken and its result checked once more, so
		// a thread that became null in between is not interrupted.
		if (InterruptibleOwner.getWorkerThread(owner) != null) synchronized (InterruptibleOwner.getWorkerThread(owner)) {
			if (InterruptibleOwner.getWorkerThread(owner) != null)
				InterruptibleOwner.getWorkerThread(owner).interrupt();
		}
	}
	
	public void keyPressed(KeyEvent ke)
	{
		// Same check, lock, recheck and interrupt as keyTyped.
		if (InterruptibleOwner.getWorkerThread(owner) != null) synchronized (InterruptibleOwner.getWorkerThread(owner)) {
			if (InterruptibleOwner.getWorkerThread(owner) != null)
				InterruptibleOwner.getWorkerThread(owner).interrupt();
		}
	}
	
	public void keyReleased(KeyEvent ke)
	{
		// Same check, lock, recheck and interrupt as keyTyped.
		if (InterruptibleOwner.getWorkerThread(owner) != null) synchronized (InterruptibleOwner.getWorkerThread(owner)) {
			if (InterruptibleOwner.getWorkerThread(owner) != null)
				InterruptibleOwner.getWorkerThread(owner).interrupt();
		}
	}										
}
