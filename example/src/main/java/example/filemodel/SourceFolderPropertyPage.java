package example.filemodel;

import com.bea.workshop.web.project.ui.properties.AbstractFileModelPropertySelectorPage;

/**
 * Example of a plug-in using the API: lets the user pick the source folder its file model reads.
 */
public class SourceFolderPropertyPage extends AbstractFileModelPropertySelectorPage {
    public static final String PLUGIN_ID = "example.filemodel"; //$NON-NLS-1$
    public static final String PROPERTY_NAME = "sourceFolder"; //$NON-NLS-1$

    public SourceFolderPropertyPage() {
        super(PLUGIN_ID, PROPERTY_NAME);
    }

    @Override
    protected String getDescriptionText() {
        return "The example model is built from the files of one source folder.";
    }

    @Override
    protected String getPageHelpText() {
        return "Choose the source folder that holds the model's files.";
    }

    @Override
    protected String getNoteText() {
        return "The choice is stored in the project's settings.";
    }
}
