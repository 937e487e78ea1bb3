/*
 * Runs while the connection is active, draining the output queue and then the pending writes. It
 * holds the outputQueue monitor while calling pumpQueue, which repeats while items are queued or a
 * flush is pending. After each round it notifies any threads waiting on that monitor, and it waits
 * on the monitor when nothing is left to do. A false result from pumpQueue or writePending clears
 * running, which ends the loop on its next pass.
 */
package com.zaltavia.common.connector;

/*
 *  Queue is 'in the middle' of the flow, and internal Connection method
 * is used to 'pump' from queue to connection
 */
class OutputPump implements Runnable 
{
    boolean running;
    final Connection connection;
    
    OutputPump(Connection conn)
    {
        connection = conn;
        running = true;
    }
    
    @Override
    public void run() 
    {   
    	boolean guard = Connection.controlFlag;
        while(connection.active)
        {
            if(!running) break;
            synchronized(connection.outputQueue)
            {
                while((running && (connection.queuedCount() > 0)) || connection.flushPending)
                {
                    running = connection.pumpQueue(connection.outputQueue, connection.outputQueue);
                    if(guard) break;
                }
                
                if(running)
                {
                    connection.outputQueue.notifyAll();
                }
            }
            
            if(connection.pendingWrites() > 0)
            {
                running = connection.writePending();
                // Skipping the wait lets the remaining pending writes be retried before the thread
                // can block.
                if(!guard) continue;
            }
            
            synchronized(connection.outputQueue)
            {
                if(0 == connection.queuedCount())
                {
                    if(!connection.flushPending)
                    {
                        try
                        {
                            connection.outputQueue.notifyAll();
                            // wait releases the queue monitor; producers must notify it, as wakeUp
                            // does, or the pump stays blocked.
                            connection.outputQueue.wait();
                        }
                        catch(InterruptedException ie){}
                    }
                }
            }
            if(guard) break;
        }
    }
    
    public void wakeUp()
    {
        try
        {
            synchronized(connection.outputQueue)
            {
                connection.outputQueue.notifyAll();
            }
        }
        catch(NullPointerException npe){}
    }
}
