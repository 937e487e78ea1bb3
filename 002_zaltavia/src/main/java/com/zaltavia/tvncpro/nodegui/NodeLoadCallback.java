/*
 * Waits for a node's load operation and starts it once a load result of 1 arrives. NodeHighlighter
 * creates the callback, registers it on the tree and calls onNodeChanged. onNodeEvent may block
 * for up to ten seconds on the object's monitor until onNodeChanged notifies it, then binds the
 * handlers through NodeHighlighter.bindListeners and starts the operation. The started flag,
 * guarded by the same monitor, lets each callback create at most one RefreshTask4 thread.
 */
package com.zaltavia.tvncpro.nodegui;

final class NodeLoadCallback implements NodeListener
{
    NodeLoadCallback(TreeController _tree, TreeNode _node)
    {
        tree = _tree;
        node = _node;
        started = false;
    }

    @Override
    public void onNodeEvent(LoadEvent event)
    {
        if (event == null)
        {
            return;
        }

        // Result 2 resets the node and stops; any value other than 1 or 2 is ignored.
        int result = event.getResult();
        
        if (result == 2)
        {
            tree.resetNode(node);
            return;
        }
        else if (result != 1)
        {
            return;
        }

        // With no operation yet, waits on this object for up to 10000 ms. A notify from
        // onNodeChanged ends the wait early, and an interrupt also ends it, with the exception
        // discarded.
        if (node.getLoadOperation() == null)
        {
            try
            {
                synchronized (this)
                {
                    wait(10000L);
                }
            }
            catch (IllegalArgumentException e)
            {
            }
            catch (IllegalMonitorStateException e)
            {
            }
            catch (InterruptedException e)
            {
            }
        }

        LoadOperation lp = node.getLoadOperation();

        // If there is still no operation after the wait, it shows the second message and gives up.
        if (lp == null)
        {
            AlertHelper.show(messages[1]);
            return;
        }
        
        NodeHighlighter.bindListeners(tree, node, lp);

        // A node with flag bit 0x100 set starts its operation immediately; any other node goes
        // through the started guard.
        if ((node.getFlags() & 0x100) == 256)
        {
            AlertHelper.show(messages[0]);
            lp.start();
        }
        else
        {
            // The check and the set happen under one monitor, so two concurrent events cannot both
            // create a thread.
            synchronized (this)
            {
                if (started)
                {
                    return;
                }

                started = true;
            }

            // The thread is non-daemon, so it keeps the JVM alive until it ends; failures to start
            // it are ignored.
            Thread thread = new Thread(new RefreshTask4(this));

            try
            {
                thread.setDaemon(false);
                thread.start();
            }
            catch (IllegalThreadStateException e)
            {
            }
            catch (SecurityException e)
            {
            }

            // With ErrorReporter.level 0 the operation is left unstarted here; any other level
            // shows the first message and starts it.
            if (0 == ErrorReporter.level)
            {
                return;
            }

            AlertHelper.show(messages[0]);
            lp.start();
        }
    }

    @Override
    public void onNodeChanged()
    {
        synchronized (this)
        {
            notify();
        }
    }

    boolean started;
    final TreeController tree;
    final TreeNode node;

    private static final String[] messages;

    static
    {
        String[] temp_strings = new String[2];

        temp_strings[0] = decode("");
        temp_strings[1] = decode("");

        messages = temp_strings;
    }

    // XOR-decodes an encoded text with a five-character key.
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        int i = 0;

        do
        {
            int key;
            switch (i % 5)
            {
            case 0:
                key = 42;
                break;
            case 1:
                key = 55;
                break;
            case 2:
                key = 103;
                break;
            case 3:
                key = 110;
                break;
            default:
                key = 22;
                break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        while (i < chars.length);

        return new String(chars).intern();
    }
}
