// Stand-in for the host runtime (text blocks): text blocks read from properties files
// "textblocks_<language>.properties" (id = text) in the folder the program setting
// "textblock.dir" names; also serves as the text block atom factory.
package com.teradyne.ds.gradex.service.textblock;

import com.teradyne.ds.gradex.textblock.TextBlock;
import com.teradyne.ds.gradex.textblock.TextBlockException;
import com.teradyne.ds.gradex.textblock.Translation;
import com.teradyne.ds.launcher.Program;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

public class FileTextBlockStorageService implements TextBlockLocalStorageService, TextBlockAtomFactory {

    private static final String PREFIX = "textblocks_";
    private static final String SUFFIX = ".properties";

    /** The folder the program setting "textblock.dir" names (default "textblocks"). */
    private static File folder() {
        return new File(Program.getSetting("textblock.dir", "textblocks"));
    }

    private List<Translation> read(String id) throws IOException {
        List<Translation> result = new ArrayList<>();
        File[] files = folder().listFiles((d, n) -> n.startsWith(PREFIX) && n.endsWith(SUFFIX));
        if (files == null) {
            return result;
        }
        java.util.Arrays.sort(files);
        for (File f : files) {
            String lang = f.getName().substring(PREFIX.length(), f.getName().length() - SUFFIX.length());
            Properties p = new Properties();
            try (InputStream in = Files.newInputStream(f.toPath())) {
                p.load(new java.io.InputStreamReader(in, java.nio.charset.StandardCharsets.UTF_8));
            }
            String text = p.getProperty(id);
            if (text != null) {
                result.add(new Translation(id, Locale.forLanguageTag(lang.replace('_', '-')), text));
            }
        }
        return result;
    }

    @Override
    public List<TextBlock> listTextBlockByID(String id) throws IOException, TextBlockException {
        TextBlock tb = findTextBlockByPrimaryKey(id);
        return tb == null ? Collections.emptyList() : Collections.singletonList(tb);
    }

    @Override
    public TextBlock findTextBlockByPrimaryKey(String id) throws IOException, TextBlockException {
        List<Translation> translations = read(id);
        if (translations.isEmpty()) {
            return null;
        }
        TextBlock tb = new TextBlock(id, true);
        tb.setTranslations(translations.toArray(new Translation[0]));
        return tb;
    }

    @Override
    public List<Translation> listTranslations(String id) throws IOException, TextBlockException {
        return read(id);
    }

    @Override
    public Translation findTranslation(String id, Locale locale) throws IOException, TextBlockException {
        for (Translation t : read(id)) {
            if (locale != null && t.getLocale().getLanguage().equals(locale.getLanguage())) {
                return t;
            }
        }
        return null;
    }
}
