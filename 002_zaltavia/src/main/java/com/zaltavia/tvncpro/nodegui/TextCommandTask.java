package com.zaltavia.tvncpro.nodegui;

/**
 * This is a Runnable that normalizes a specified command text String
 * and passes it on to the verifier's owner.
 */
class TextCommandTask implements Runnable {

     final String s;

     final ExTextFieldVerifier v;

     TextCommandTask(ExTextFieldVerifier v, String s)
     { this.v = v; this.s = s; }

     @Override
     public void run() 
     {
         try {
             String text = DialogUtil.normalize(s, ' ');
             v.owner.applyCommand(text);
         } catch (NullPointerException np) {
         }
     }

}
