package com.zaltavia.tvncpro.nodegui;

final class StateUpdater implements Runnable
{
    private static final String label;
    final int mode;
    final TreeController handler;
    
    StateUpdater(final int mode, final TreeController handler) {
        super();
        this.mode = mode;
        this.handler = handler;
    }
    
    @Override
	public void run() {
        AlertHelper.begin(StateUpdater.label);
        final boolean enabled = Preferences.isOptionEnabled();
        final int level = Preferences.getOptionLevel();
        Preferences.storeLevel(this.mode, enabled, level);
        this.handler.applyState(this.mode, enabled, level == 2);
        AlertHelper.end();
    }
    
    static {
        // Decodes the XOR-obfuscated label
        final char[] array = "".toCharArray();
        int index = 0;
        do {
            int key;
            switch (index % 5) {
                case 0: {
                    key = 104;
                    break;
                }
                case 1: {
                    key = 64;
                    break;
                }
                case 2: {
                    key = 70;
                    break;
                }
                case 3: {
                    key = 102;
                    break;
                }
                default: {
                    key = 55;
                    break;
                }
            }
            array[index] = (char)(array[index] ^ key);
            ++index;
        } while (index < array.length);
        label = new String(array).intern();
    }
}
