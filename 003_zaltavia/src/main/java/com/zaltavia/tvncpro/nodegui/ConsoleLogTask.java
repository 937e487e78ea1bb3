/*
 * Prints a fixed message to standard output each time it is run; the message is built once during
 * class loading by XOR-masking the characters of a literal with a five-step cycle of masks.
 */
package com.zaltavia.tvncpro.nodegui;

final class ConsoleLogTask implements Runnable
{

    private static final String message;
    
    static {
        char[] chars = "".toCharArray();
        
        for (int index = 0; index < chars.length; index++) {
            
            int mask;
            
            // Position picks the mask: index 6 gives 6 % 5 = 1 and mask 56, while indices 4, 9, 14
            // and so on fall to the default of 14.
            switch (index % 5) {
                case 0:
                    mask = 45;
                    break;
                case 1:
                    mask = 56;
                    break;
                case 2:
                    mask = 60;
                    break;
                case 3:
                    mask = 13;
                    break;
                default:
                    mask = 14;
                    break;
            }
            
            chars[index] = (char) (chars[index] ^ mask);
        }
        
        message = new String(chars).intern();
    }
    
    @Override
    public void run()
    {
        System.out.println(message);
    }
    /* end encrypted constants */
    
}
