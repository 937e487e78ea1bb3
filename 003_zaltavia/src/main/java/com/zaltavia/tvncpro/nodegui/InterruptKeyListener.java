/*
 * Interrupts a MessageBanner's thread on every key typed, pressed or released. Each handler locks
 * the thread object before interrupting it. When getThread returns null, the synchronized
 * statement throws NullPointerException, which is caught and ignored, so keystrokes with no thread
 * present do nothing.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class InterruptKeyListener extends KeyAdapter
{
	final MessageBanner owner;
	
	
	
	InterruptKeyListener(MessageBanner owner)
	{
		this.owner = owner;
	}
	
	
	@Override
	public void keyTyped(KeyEvent event)
	{
		try {
			
			synchronized (MessageBanner.getThread(owner)) {
				
				MessageBanner.getThread(owner).interrupt();
			}
		}
		catch (NullPointerException NPX) {
		}
	}
	
	@Override
	public void keyPressed(KeyEvent event)
	{
		try {
			
			synchronized (MessageBanner.getThread(owner)) {
				
				MessageBanner.getThread(owner).interrupt();
			}
		}
		catch (NullPointerException NPX) {
		}
	}
	
	@Override
	public void keyReleased(KeyEvent event)
	{
		try {
			
			synchronized (MessageBanner.getThread(owner)) {
				
				MessageBanner.getThread(owner).interrupt();
			}
		}
		catch (NullPointerException NPX) {
		}
	}
}
