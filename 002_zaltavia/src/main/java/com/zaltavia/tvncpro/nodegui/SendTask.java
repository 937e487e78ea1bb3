/*
 * Applies DialogUtil.remove for the space character to the captured text and sends the result
 * through the verifier's owner; a NullPointerException, for example from a null verifier, is
 * swallowed.
 */
package com.zaltavia.tvncpro.nodegui;

class SendTask implements Runnable
{

    final TextFieldVerifier4 verifier;
    final String text;

    /**
     * Constructor
     */
    SendTask( TextFieldVerifier4 verifier, String text )
    {
        this.verifier = verifier;
        this.text = text;
    }

    /**
     *  إرسال السلسلة
     */
    @Override
    public void run()
    {
        try
        {
            String cleaned = DialogUtil.remove(text,' ');
            verifier.owner.send(cleaned);
        }
        catch (NullPointerException ignore){}
    }

}
