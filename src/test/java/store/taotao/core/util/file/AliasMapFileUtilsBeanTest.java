/*
 * Checks that AliasMapFileUtilsBean returns the alias map given to setAlias, and that getRealPath
 * resolves a key of that map to its value.
 */
package store.taotao.core.util.file;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

class AliasMapFileUtilsBeanTest {
    @Test
    void getRealPath() {
        // given
        final Map<String, String> alias = new HashMap<>();
        // The key "/a" maps to "./target", so getRealPath("/a") must return exactly "./target".
        alias.put("/a", "./target");
        AliasMapFileUtilsBean aliasMapFileUtilsBean = new AliasMapFileUtilsBean();
        aliasMapFileUtilsBean.setAlias(alias);

        // then
        Assertions.assertEquals(alias, aliasMapFileUtilsBean.getAlias(), "路径别名与期望不符");

        // when
        String realPath = aliasMapFileUtilsBean.getRealPath("/a");

        // then
        Assertions.assertEquals("./target", realPath, "获得的 realPath 与预期不符");
    }
}
