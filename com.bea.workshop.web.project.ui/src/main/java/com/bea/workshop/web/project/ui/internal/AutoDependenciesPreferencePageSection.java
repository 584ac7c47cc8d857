/*
 * Preference section with a single checkbox tied to AutoDependenciesPreference. createContents
 * reads the stored value into the checkbox, and performOk writes the checkbox state back.
 * performDefaults only ticks the box, so nothing is saved until OK. createContents must run first,
 * because the other two methods use the checkbox it creates.
 */
package com.bea.workshop.web.project.ui.internal;

import com.bea.workshop.common.ui.preferences.PreferencePageSection;
import com.bea.workshop.web.project.core.AutoDependenciesPreference;

import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Preference page section with a checkbox for the auto dependencies preference.
 */
public final class AutoDependenciesPreferencePageSection extends PreferencePageSection
{
  private Button checkbox = null;
  
  @Override
  public Control createContents (Composite parent)
  {
    checkbox = new Button(parent, SWT.CHECK);
    checkbox.setText(Resources.autoDependenciesCheckbox);
    checkbox.setSelection(AutoDependenciesPreference.getValue());
    return checkbox;
  }

  @Override
  public boolean performOk() {
      AutoDependenciesPreference.setValue(checkbox.getSelection());
      return true;
  }

  @Override
  public void performDefaults ()
  {
    checkbox.setSelection(true);
  }
  
  private static final class Resources extends NLS
  {
    public static String autoDependenciesCheckbox;
    
    static {
      // Fills each public static String field from the message file named after the outer class,
      // matching field names to keys.
      initializeMessages(AutoDependenciesPreferencePageSection.class.getName(), Resources.class);
    }
  }
}
