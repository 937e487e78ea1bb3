/*
 * A one-shot ConnectListener for a single tree node. On the first connect event it removes itself
 * from its registry, refreshes the node through TreeUtils and shows a notice whose text is a
 * constant set once in the static initializer. Because it unregisters before doing anything else,
 * the same registry no longer delivers later connect events to it.
 */
package com.zaltavia.tvncpro.nodegui;

final class ConnectCallback implements ConnectListener {
    final TreeController treePanel;
    final TreeNode node;
    final ListenerRegistry registry;

    ConnectCallback(ListenerRegistry listenerRegistry, TreeController connectionManager, TreeNode connectionInfo) {
        this.registry = listenerRegistry;
        this.treePanel = connectionManager;
        this.node = connectionInfo;
    }

    @Override
    public void onConnect(ConnectEvent event) {
        // The registry may be null, and then there is nothing to remove.
        if (this.registry != null) {
            this.registry.removeListener(this);
        }
        TreeUtils.refreshNode(this.treePanel, this.node);
        MessageReporter.showNotice(defaultMessage);
    }

    /**
     * Set once by the static block below when the class is initialised, so it is ready before any
     * onConnect runs.
     */
    private static final String defaultMessage;

    static {
        // The constant is stored XOR-masked with a five-value key.
        char[] chars = "".toCharArray();
        int index = 0;

        do {
            int keyVal;
            // index % 5 picks the key entry, so position 5 reuses the key of position 0 and
            // position 7 reuses the key of position 2.
            switch (index % 5) {
                case 0:
                    keyVal = 69;
                    break;
                case 1:
                    keyVal = 117;
                    break;
                case 2:
                    keyVal = 78;
                    break;
                case 3:
                    keyVal = 75;
                    break;
                default:
                    keyVal = 29;
            }
            chars[index] = (char) (chars[index] ^ keyVal);
            index++;
        } while (index < chars.length);

        defaultMessage = new String(chars).intern();
    }
}
