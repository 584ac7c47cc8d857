package com.bea.workshop.common.util.jdt;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;

/**
 * The source folders of a Java project, read from its JDT build path.
 */
public final class JavaUtil {

    private JavaUtil() {
    }

    /**
     * @return the source folders as full workspace paths, e.g. "/proj/src"; empty when the project
     *         is not an open Java project
     */
    public static List<IPath> getFullSourcePaths( IProject project ) {
        List<IPath> paths = new ArrayList<IPath>();
        try {
            if (project.isOpen() && project.hasNature(JavaCore.NATURE_ID)) {
                for (IClasspathEntry entry : JavaCore.create(project).getRawClasspath()) {
                    if (entry.getEntryKind() == IClasspathEntry.CPE_SOURCE) {
                        paths.add(entry.getPath());
                    }
                }
            }
        } catch (CoreException e) {
            paths.clear();
        }
        return paths;
    }

    /**
     * @return the source folders relative to the project, e.g. "src"
     */
    public static List<IPath> getProjectRelativeSourcePaths( IProject project ) {
        List<IPath> paths = new ArrayList<IPath>();
        for (IPath path : getFullSourcePaths(project)) {
            paths.add(path.removeFirstSegments(1));
        }
        return paths;
    }
}
