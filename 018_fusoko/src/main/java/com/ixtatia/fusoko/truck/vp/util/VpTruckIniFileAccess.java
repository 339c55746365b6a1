package com.ixtatia.fusoko.truck.vp.util;

import com.ixtatia.fusoko.truck.vp.datacontainer.TruckEventLogger;
import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckConstantsIfc;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class can be used to read and write an arbitrary ini file.<BR>
 * This parser supports Linux and Windows line endings.
 * <BR>
 * <BR>
 * An ini file has an arbitrary number of sections. Each section contains
 * an arbitrary number of keys. A key has one value.
 * <BR>
 * <BR>
 * <ol>
 * <li>Comments:<BR>
 *     Everything after a semicolon (;) up to the end of the line is a
 *     comment and is ignored. A line starting with a semicolon is ignored
 *     completely.
 * <li>Section header:<BR>
 *     A section starts with a header name in square brackets such as
 *     [section]. The brackets are kept as part of the section name.
 * <li>Key-Value Pairs:<BR>
 *     Lines of the form key=value inside a section. Key-value pairs before
 *     the first section header are ignored.
 * </ol>
 */
public class VpTruckIniFileAccess implements VpTruckConstantsIfc
{

    private static final Pattern PATTERN_SECTION_KEYVAL;
    private static final Pattern PATTERN_KEY_VALUE;
    private static final Pattern PATTERN_SECTION_HEADER;
    private static final TruckEventLogger logger = TruckEventLogger.getInstance();

    private final String path;

    static
    {
         PATTERN_SECTION_KEYVAL= Pattern.compile( "^[a-zA-Z_0-9-!\"#$%&'()*+,-./:;<>?@\\`{|}~^_\\[\\]\\S]+=.*" );
         // A key must start with a letter or digit and may then contain letters, digits, '_', '-',
         // an apostrophe and whitespace. So "_k=1" or "a.b=1" does not match, and that line is
         // dropped. The value part may be empty.
         PATTERN_KEY_VALUE = Pattern.compile("^([a-zA-Z0-9][a-zA-Z0-9_\\-'\\s]*)=(.*)");
         // Anchored at the start and greedy, so the match runs to the last ']' of the line: "[a]
         // x" gives "[a]" and "[a]b]" gives "[a]b]". Text after the last bracket is dropped, and
         // "[]" is not a header.
         PATTERN_SECTION_HEADER = Pattern.compile("^\\[[a-zA-Z_0-9-!\"#$%&'()*+,-./:;<=>?@\\`{|}~^_\\S\\s]+\\]");
    }


    /**
     * Only checks that the file can be opened. Both readers are closed again at once, and every
     * read or write opens the path anew. A missing file surfaces as an Exception wrapping the
     * IOException.
     */
    public VpTruckIniFileAccess(final String path) throws Exception
    {

        this.path = path;
        FileReader fileReader = null;
        BufferedReader datRead = null;
        try
        {
            fileReader = new FileReader(path);
            datRead = new BufferedReader(fileReader);
        }
        catch (final IOException e)
        {
            logger.error(getClass(), "Couldn't open file: "+path, e);
            throw new Exception(e);
        }
        finally
        {
            VpTruckIniFileUtilities.closeClosable(fileReader);
            VpTruckIniFileUtilities.closeClosable(datRead);
        }

    }

    /**
     * Builds the sections in file order, keyed by the name with its brackets. A section is stored
     * only when the next header or the end of the file is reached. Key-value lines before the
     * first header are dropped.
     */
    public LinkedHashMap<String,VpTruckIniSection> readFile() throws Exception
    {
        final LinkedHashMap<String,VpTruckIniSection> iniFileMap = new LinkedHashMap<String,VpTruckIniSection>();
        String rawLine = "";
        BufferedReader bufReader = null;
        FileReader fileReader = null;
        try
        {
            fileReader = new FileReader(path);
            bufReader = new BufferedReader(fileReader);
            String strSectionName = null;
            String strLine = null;
            VpTruckIniSection vpTruckIniSection = null;


            //parse the ini file
            while (rawLine != null)
            {
                rawLine = bufReader.readLine();

                if( rawLine != null)
                {
                    // remove comment
                    strLine = removeComment(rawLine);

                    // Section header
                    strSectionName = getSectionHeader(strLine);

                    /*
                     * Line can be section header or key-value pair.
                     * First check the section header, according the possibility of occurrence.
                     * If this line represent a section header.
                     */
                    if(!"".equals(strSectionName))
                    {
                        /*
                         * Add the previous section in the list
                         * if this section has sections (avoid null). The
                         * vpTruckIniSection variable refere allways at the previous
                         * section, because it is not set now at the current
                         * section.
                         */
                        if (vpTruckIniSection != null)
                        {
                            // For a repeated header, put replaces the whole earlier section: its
                            // keys are lost, not merged, though the entry keeps its first position
                            // in the map.
                            iniFileMap.put(vpTruckIniSection.getSectionName(), vpTruckIniSection);
                        }

                        // This is the current section is created.
                        vpTruckIniSection = new VpTruckIniSection();
                        vpTruckIniSection.setSectionName(strSectionName);
                    }
                    /*
                     * check whether this line a keyvalue pair
                     */
                    else if (isKeyValuePair(strLine))
                    {
                        if (vpTruckIniSection != null)
                        {
                            // Both helpers split at the first '=', so "a=b=c" gives key "a" and
                            // value "b=c". An empty value such as "key=" is discarded by
                            // setKeyValue.
                            vpTruckIniSection.setKeyValue(getKey(strLine), getValue(strLine));
                        }
                    }
                }
            }

            // the last section
            if (vpTruckIniSection != null && vpTruckIniSection.getSectionName() != null)
            {
                iniFileMap.put(vpTruckIniSection.getSectionName(), vpTruckIniSection);
            }
        }
        catch (final IOException e)
        {

            logger.error(getClass(), "Couldn't read file: "+path, e);
            throw new Exception(e);
        }finally
        {
            VpTruckIniFileUtilities.closeClosable(bufReader);
            VpTruckIniFileUtilities.closeClosable(fileReader);
        }
        logIniFileMap(iniFileMap);
        return iniFileMap;
    }



    /**
     *  This method take line and returns a String without comment.<BR>
     *  This method remove spaces from the begin and end of String.
     *
     * @param sline
     *   The line, which must be checked to a comment.
     * @return
     *   a String without comment.
     */
    private String removeComment(final String sline)
    {
        // The line is trimmed first, so an indented "  ; x" is dropped whole. A ';' inside a value
        // also cuts it, since there is no escape: "path=a;b" gives "path=a".
        String stmp = sline;
        //Check whether string contain spaces.
        if (stmp.length() > 0)
        {
            stmp = stmp.trim();
        }

        // find first position of comment
        final int index = stmp.indexOf(";");
        //if comment occur after the first character and
        // we remove comment and return str without comment.
        if (index > 0)
        {
            stmp = stmp.substring(0, index);
            stmp = stmp.trim();
            return stmp;
        }
        // if comment is on first position,
        // all in this line is comment => ignored.
        else if (index == 0)
        {
            return "";
        }
        return stmp;
    }

    /**
     * This method takes a line and returns a key.<BR>
     * This method assumed, that the '=' charakter separates name and value.<BR>
     * Example: This is a value pair. The key is "key".
     * <code>
     * <xmp>
     * key = value
     * </xmp>
     * </code>
     *
     * @param line
     *
     * @return
     */
    private String getKey(final String line)
    {
        // Only lines that matched PATTERN_KEY_VALUE reach this, so an '=' is present. Without one,
        // indexOf gives -1 and substring throws StringIndexOutOfBoundsException.
        String  key = null;
        int index = 0;
        if (line != null)
        {
            //get the index of '=' to determine the position of '='
            index = line.indexOf("=");
            //because we assumed the '=' is the separator between value and key
            //all in this substring from begin to the index is the key
            key = line.substring(0, index).trim();
            return key;
        }
        return null;
    }


    /**
     * This method takes one line and returns a value.<BR>
     *
     * @see
     *   {@link #getKey}
     *
     * @param line
     *
     * @return
     */
    private String getValue(final String line)
    {
        int startIndex = 0;
        int endIndex = 0;
        String value = null;
        if (line != null)
        {
            // Without an '=' the index becomes 0 and the whole line is the value.
            startIndex = line.indexOf("=") + 1;
            endIndex = line.length();
            if (line.length() >= startIndex && line.length() >= endIndex)
            {
                value = line.substring(startIndex, endIndex).trim();
            }
        }
        return value;
    }

    /**
     * This method check a pattern of a line.<BR>
     * If the line match to "key=value", the method returns true
     * otherwise false.
     *
     * @param line
     *
     * @return
     */
    private boolean isKeyValuePair(final String line)
    {

        if(line != null && !line.equals(""))
        {
            final Matcher matcherSection = PATTERN_KEY_VALUE.matcher(line);
            if (matcherSection.matches())
            {
                return true;
            }
        }
        // default to false.
        return false;
    }

    /**
     * This method takes one String and returns the header of the section
     * <BR>
     * Check the pattern of a possible section header.
     * @param line
     *
     * @return
     *   If this line is a section header this method returns the section name,
     *   otherwise return an empty String.
     */
    private String getSectionHeader(final String line)
    {
        String strRet ="";
        if(line != null && !line.equals(""))
        {
            // The pattern is anchored at ^, so at most one match is found. strRet stays "" when
            // the line is not a header, which readFile tests for.
            Matcher matcherSection = PATTERN_SECTION_HEADER.matcher(line.trim());
            while (matcherSection.find())
            {
                strRet= matcherSection.group();
            }
            return strRet;
        }
        return strRet;

    }




    /**
     * Replaces the whole file with the given sections in list order. The file starts with a blank
     * line, then each section gets its name as stored, its key=value lines and a blank line.
     * Comments of the old file are not kept, and lines end with the platform line separator.
     */
    public void writeFile(ArrayList<VpTruckIniSection> iniFileList) throws Exception
    {
        logListOfSections(iniFileList);
        FileWriter fileWriter = null;
        BufferedWriter bufWriter = null;
        try
        {
            fileWriter = new FileWriter(path, false);
            bufWriter = new BufferedWriter(fileWriter);

            // Write one blank line at the beginning of the file
            bufWriter.newLine();

            for (VpTruckIniSection vpTruckIniSection: iniFileList )
            {

                String value = null;
                String key = null;

                // write the section
                bufWriter.write(vpTruckIniSection.getSectionName());
                bufWriter.newLine();

                // The set of keys in the section
                final Set<String> keySet = vpTruckIniSection.getKeysSet();
                Iterator<String> itrKeySet = keySet.iterator();
                while(itrKeySet.hasNext())
                {
                    key = itrKeySet.next();
                    value = vpTruckIniSection.getValue(key);
                    // write the key and the value
                    bufWriter.write(key + "=" + value);
                    bufWriter.newLine();
                }
                // write one blank linie after the last key-value pair in a section.
                bufWriter.newLine();
            }

            bufWriter.flush();
            fileWriter.flush();
        }
        catch (final IOException e)
        {

            logger.error(getClass(), "Couldn't write to file: "+path, e);
            throw new Exception(e);
        }
        finally
        {

            VpTruckIniFileUtilities.closeClosable(bufWriter);
            VpTruckIniFileUtilities.closeClosable(fileWriter);
        }
    }

    private void logIniFileMap(final LinkedHashMap<String,VpTruckIniSection> map)
    {
        Iterator<Map.Entry<String, VpTruckIniSection>> iter = map.entrySet().iterator();
        while (iter.hasNext())
        {
            final Map.Entry<String, VpTruckIniSection> entry = iter.next();
            final VpTruckIniSection vpTruckIniSection = entry.getValue();

            final Set<Map.Entry<String,String>> keyValues = vpTruckIniSection.getEntrySet();
            final Iterator<Map.Entry<String,String>> iterKeyValues = keyValues.iterator();
            while (iterKeyValues.hasNext())
            {
                final Map.Entry<String,String> entry1 = iterKeyValues.next();
            }
        }
    }
    private void logListOfSections( final ArrayList<VpTruckIniSection> sections)
    {
        final Iterator<VpTruckIniSection> iterSections = sections.iterator();
        while (iterSections.hasNext())
        {
            final VpTruckIniSection vpTruckIniSection = iterSections.next();

            final Set<Map.Entry<String,String>> keyValues = vpTruckIniSection.getEntrySet();
            final Iterator<Map.Entry<String,String>> iterKeyValues = keyValues.iterator();
            while (iterKeyValues.hasNext())
            {
                final Map.Entry<String,String> entry = iterKeyValues.next();
            }
        }
    }

}
