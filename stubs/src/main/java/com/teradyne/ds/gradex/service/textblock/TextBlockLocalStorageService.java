// Stand-in for the host runtime (text blocks): the session's local text block store.
package com.teradyne.ds.gradex.service.textblock;

import com.teradyne.ds.gradex.service.ServiceSelector;
import com.teradyne.ds.gradex.service.SimpleServiceSelector;
import com.teradyne.ds.gradex.textblock.TextBlock;
import com.teradyne.ds.gradex.textblock.TextBlockException;
import com.teradyne.ds.gradex.textblock.Translation;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public interface TextBlockLocalStorageService {

    ServiceSelector SERVICE_SELECTOR = new SimpleServiceSelector(TextBlockLocalStorageService.class);

    /** @return the text blocks with that id (an empty list when there is none) */
    List<TextBlock> listTextBlockByID(String id) throws IOException, TextBlockException;

    /** @return the text block with that id, or null */
    TextBlock findTextBlockByPrimaryKey(String id) throws IOException, TextBlockException;

    /** @return all translations of the text block */
    List<Translation> listTranslations(String id) throws IOException, TextBlockException;

    /** @return the translation of the text block into exactly that locale's language, or null */
    Translation findTranslation(String id, Locale locale) throws IOException, TextBlockException;
}
