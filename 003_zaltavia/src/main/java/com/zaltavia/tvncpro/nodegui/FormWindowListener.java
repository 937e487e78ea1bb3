/*
 * Window listener for a CredentialDialog that starts the dialog's idle timer and moves keyboard
 * focus to the first required field still empty once the dialog opens, and turns a window-close
 * request into a cancel. The four flags fixed at construction decide which fields take part in the
 * focus search.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FormWindowListener extends WindowAdapter
{
    final CredentialDialog owner;
    final boolean requireUser;
    final boolean requirePassword;
    final boolean requireHost;
    final boolean requirePort;
    
    
    
    FormWindowListener( CredentialDialog dialog, boolean user,
                        boolean password, boolean host, boolean port )
    {
        owner = dialog;
        requireUser = user;
        requirePassword = password;
        requireHost = host;
        requirePort = port;
    }
    /**
     * Defers focus-requesting until the window is visible.  The first
     * required field that is empty receives keyboard focus; failing that,
     * the extra field if it is required and present, otherwise the ok button.
     */
    @Override
    public void windowOpened(WindowEvent event)
    {
        // Started before the focus search, so the timer runs even when a getter below throws and
        // the search is abandoned.
        CredentialDialog.startIdleTimer(owner);
        
        try {
            
            // A null name, password or domain makes length() throw, and the catch below swallows
            // it, so no component gets focus. Example: user required with a non-empty name and
            // password required but empty gives the password field focus.
            if ( requireUser && ( owner).getUserName().length() <= 0) {
                
                CredentialDialog.getUserField(owner).requestFocus();
            }
            else if ( requirePassword && ( owner).getPassword().length() <= 0) {
                
                CredentialDialog.getPasswordField(owner).requestFocus();
            }
            else if ( requireHost && ( owner).getDomain().length() <= 0) {
                
                CredentialDialog.getDomainField(owner).requestFocus();
            }
            else if (( requirePort ) && ( CredentialDialog.getExtraField(owner) != null )) {
                
                ( CredentialDialog.getExtraField(owner)).requestFocus();
            }
            else {
                
                CredentialDialog.okButtonOf(owner).requestFocus();
            }
        }
        catch (NullPointerException NPX) {
        }
        
    }
    
    @Override
    public void windowClosing(WindowEvent event)
    {
        // A close through the window frame goes through cancelOf, so it is treated as a cancel
        // rather than a confirm.
        CredentialDialog.cancelOf(owner);
    }
}
