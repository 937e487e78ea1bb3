package com.zaltavia.tvncpro.nodegui;

/** Runnable: normalizes the input string and passes it on to the
    verifier's dialog.
 */
class SpaceSplitTask implements Runnable {

     final String s;

     final FieldInputVerifier v;

     SpaceSplitTask(FieldInputVerifier v, String s)
     { this.v = v; this.s = s; }

     @Override
     public void run() 
     {
         try {
             String text = DialogUtil.normalize(s, ' ');
             PromptDialog.getInputField(v.dialog).setText(text);
         } catch (NullPointerException np) {
         }
     }

}
