/*
 * Uses the parent path unchanged as the directory to write into.
 */
package store.taotao.core.util.file;

/**
 * 父路径即真实路径.
 */
public class CommonFileUtilsBean extends AbstractFileUtilsBean {

    @Override
    protected String getRealPath(String parentPath) {
        return parentPath;
    }
}
