/*
 * Maps parent paths through a replaceable alias table, and uses any parent without an entry as it
 * is.
 */
package store.taotao.core.util.file;

import java.util.HashMap;
import java.util.Map;

/**
 * 按别名表找真实路径, 没有别名的父路径原样使用.
 */
public class AliasMapFileUtilsBean extends AbstractFileUtilsBean {

    private Map<String, String> alias = new HashMap<>();

    public Map<String, String> getAlias() {
        return alias;
    }

    public void setAlias(Map<String, String> alias) {
        this.alias = alias;
    }

    @Override
    protected String getRealPath(String parentPath) {
        // With "/upload" mapped to "./target/upload", "/upload" gives "./target/upload" and
        // "./target/b" stays "./target/b".
        return alias.getOrDefault(parentPath, parentPath);
    }
}
