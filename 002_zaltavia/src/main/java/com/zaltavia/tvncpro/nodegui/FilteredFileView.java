/*
 * Supplies file-chooser descriptions and icons by asking each BaseFileFilter in ButtonRenderer's
 * shared filter list whether it accepts the file. getDescription, getTypeDescription and getIcon
 * share one pattern: they scan the list in order and return the matching filter's value. The name
 * and traversal queries always return null, which lets the chooser's look-and-feel view answer
 * them.
 */
package com.zaltavia.tvncpro.nodegui;

import java.io.File;

import javax.swing.Icon;
import javax.swing.filechooser.FileView;

/*
 * File view that takes descriptions and icons from the first of
 * ButtonRenderer's filters that accepts the file.
 */
class FilteredFileView extends FileView {
 
	final ButtonRenderer owner;

	public FilteredFileView(ButtonRenderer owner){
		this.owner = owner;
	}

    @Override
	public String getName(File f){
        return null;
    }

    @Override
	public String getDescription(File f){
        // A null file gets no description, and the filter list is not consulted.
        if (f == null) {
            return null;
        }
        try {
            // The list is fetched again on every get, so a list that becomes null or shrinks
            // during the scan throws an exception that the catch below turns into a null result.
            for(int i = 0, count = ButtonRenderer.getFilters().size(); 
            i < count; i++) {
                Object filterObj = ButtonRenderer.getFilters().get(i);
                // Entries of any other type are skipped, so only BaseFileFilter instances can
                // supply text.
                if(!(filterObj instanceof BaseFileFilter)) {
                    continue;
                }
                BaseFileFilter filter = (BaseFileFilter)filterObj;
                // Order matters: when several filters accept the same file, the earliest one in
                // the list wins.
                if(filter.accept(f)) {
                    return filter.getDescription();
                }
            }
        } catch(NullPointerException | ArrayIndexOutOfBoundsException npe) {
            // no description available
        }
        return null;
    }

    @Override
	public String getTypeDescription(File f){
        if (f == null) {
            return null;
        }
        try {
            for(int i = 0, count = ButtonRenderer.getFilters().size(); 
            i < count; i++) {
                Object filterObj = ButtonRenderer.getFilters().get(i);
                if(!(filterObj instanceof BaseFileFilter)) {
                    continue;
                }
                BaseFileFilter filter = (BaseFileFilter)filterObj;
                if(filter.accept(f)) {
                    return filter.getTypeDescription();
                }
            }
        } catch(NullPointerException | ArrayIndexOutOfBoundsException npe) {
            // no type description available
        }
        return null;
    }

    @Override
	public Icon getIcon(File f){
        try {
            for(int i = 0, count = ButtonRenderer.getFilters().size(); 
            i < count; i++) {
                Object filterObj = ButtonRenderer.getFilters().get(i);
                if(!(filterObj instanceof BaseFileFilter)) {
                    continue;
                }
                BaseFileFilter filter = (BaseFileFilter)filterObj;
                if(filter.accept(f)) {
                    return filter.getIcon();
                }
            }
        } catch(NullPointerException | ArrayIndexOutOfBoundsException npe) {
            // no icon available
        }
        return null;
    }

    @Override
	public Boolean isTraversable(File f){
        return null;
    }
}
