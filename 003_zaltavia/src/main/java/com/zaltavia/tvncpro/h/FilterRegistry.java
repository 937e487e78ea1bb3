package com.zaltavia.tvncpro.h;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * Puts the registered file filters and the selection listener on the
 * file chooser of a ShellContext.
 */
class FilterRegistry
{
    final ShellContext owner;

    FilterRegistry( ShellContext owner )
    {
        this.owner = owner;
    }

    void install( JFileChooser chooser )
    {
        for ( Object o : ShellContext.getFilters() )
            chooser.addChoosableFileFilter( (FileFilter) o );
        chooser.addPropertyChangeListener( new SelectedFileListener( this, owner ) );
    }
}
