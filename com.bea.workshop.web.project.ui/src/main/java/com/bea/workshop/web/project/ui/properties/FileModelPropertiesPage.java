/*
 * Property page that shows only a wrapped description, read from this class's resources, with the
 * Default and Apply buttons removed.
 */
package com.bea.workshop.web.project.ui.properties;

import com.bea.workshop.common.util.ResourceLoader;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.dialogs.PropertyPage;

/**
 * Property page that shows a description of the file model properties.
 */
public class FileModelPropertiesPage extends PropertyPage {

    private static ResourceLoader _resourceLoader = new ResourceLoader(
                                                          FileModelPropertiesPage.class);

    @Override
    protected Control createContents( Composite parent )
    {
        // Get rid of default and apply buttons
        noDefaultAndApplyButton();

        Composite mainPanel = new Composite(parent, SWT.NONE);
        mainPanel.setLayout(new GridLayout());

        Label description = new Label(mainPanel, SWT.WRAP);
        description.setText(_resourceLoader.resource("desc"));
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.grabExcessHorizontalSpace = true;
        // A wrapping label needs a width hint to break lines; this uses the grandparent's width at
        // creation time, so the text wraps within the dialog instead of running as one wide line.
        gd.widthHint = parent.getParent().getBounds().width;
        description.setLayoutData(gd);

        return mainPanel;
    }

}
