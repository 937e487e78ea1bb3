package com.zaltavia.tvncpro.h;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class FileSearchMatchersTest
{
    /** The content matcher finds the text anywhere in the file, across case when asked to, and not in a directory. */
    @Test
    void contentMatcherFindsTextInFile() throws Exception
    {
        Path dir = Files.createTempDirectory( "search" );
        File file = Files.writeString( dir.resolve( "notes.txt" ), "first line\nThe Node Is Ready\n" ).toFile();
        assertTrue( new ContentConstraint( "node is ready", true ).getMatcher().accept( file, null ) );
        assertFalse( new ContentConstraint( "node is ready", false ).getMatcher().accept( file, null ) );
        assertFalse( new ContentConstraint( "missing", true ).getMatcher().accept( file, null ) );
        File utf8 = Files.writeString( dir.resolve( "caf\u00e9.txt" ), "Caf\u00e9 ouvert\n" ).toFile();
        assertTrue( new ContentConstraint( "caf\u00e9", true ).getMatcher().accept( utf8, null ) );
        assertFalse( new ContentConstraint( "first", true ).getMatcher().accept( dir.toFile(), null ) );
    }

    /** A scan callback that answers false stops the search before the text is reached. */
    @Test
    void callbackStopsContentSearch() throws Exception
    {
        File file = Files.writeString( Files.createTempFile( "search", ".txt" ), "x".repeat( 100 ) + "needle" ).toFile();
        assertFalse( new ContentConstraint( "needle", true ).getMatcher().accept( file, ( m, f, read, length ) -> false ) );
        assertTrue( new ContentConstraint( "needle", true ).getMatcher().accept( file, ( m, f, read, length ) -> true ) );
    }

    /** Name modes and the modified-date range decide which files a search keeps. */
    @Test
    void nameAndDateRules() throws Exception
    {
        File file = Files.createTempFile( "Report", ".log" ).toFile();
        NameConstraint c = new NameConstraint( "report", 2, true );
        assertTrue( c.getMatcher().accept( file, null ) );
        assertFalse( new NameConstraint( "report", 2, false ).getMatcher().accept( file, null ) );
        assertTrue( new NameConstraint( ".log", 3, false ).getMatcher().accept( file, null ) );
        assertFalse( new NameConstraint( "Report", 1, false ).getMatcher().accept( file, null ) );
        long t = file.lastModified();
        assertTrue( new DateConstraint( t - 1000, t + 1000 ).getMatcher().accept( file, null ) );
        assertFalse( new DateConstraint( t + 1000, -1L ).getMatcher().accept( file, null ) );
    }
}
