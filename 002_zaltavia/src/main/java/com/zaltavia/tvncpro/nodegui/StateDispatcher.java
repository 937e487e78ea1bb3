package com.zaltavia.tvncpro.nodegui;

final class StateDispatcher implements Runnable
{
    private static final String label;
    final int mode;
    final TreeController handler;
    
    StateDispatcher(final int mode, final TreeController handler) {
        super();
        this.mode = mode;
        this.handler = handler;
    }
    
    @Override
	public void run() {
        int state = ErrorReporter.flowState;
        AlertHelper.begin(StateDispatcher.label);
        final boolean first = Preferences.isFirstOptionEnabled();
        final boolean second = Preferences.isSecondOptionEnabled();
        Preferences.storeFlags(this.mode, first, second);
        switch (this.mode) {
            case 1: {
                this.handler.updatePrimary(first, second);
                if (state == 0) {
                    break;
                }
            }
            case 2: {
                this.handler.updateSecondary(first, second);
                if (state == 0) {
                    break;
                }
            }
            case 3: {
                this.handler.updateTertiary(first, second);
                if (state == 0) {
                    break;
                }
            }
            case 4: {
                this.handler.updateToggle(first);
                if (state == 0) {
                    break;
                }
            }
            case 5: {
                this.handler.updateSwitch(first);
                if (state == 0) {
                    break;
                }
            }
            case 6: {
                this.handler.updateExtended(first, second);
                break;
            }
            default: {
                break;
            }
        }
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
                    key = 80;
                    break;
                }
                case 1: {
                    key = 126;
                    break;
                }
                case 2: {
                    key = 120;
                    break;
                }
                case 3: {
                    key = 94;
                    break;
                }
                default: {
                    key = 127;
                    break;
                }
            }
            array[index] = (char)(array[index] ^ key);
            ++index;
        } while (index < array.length);
        label = new String(array).intern();
    }
}
