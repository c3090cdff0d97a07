package store.taotao.core.util;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

class CodecUtilsRulesTest {

    @Test
    void digestUtf8Data() {
        // The data is digested as UTF-8 bytes; GBK bytes would give 732a992a....
        Assertions.assertEquals("d98c39cf384f445b2e47214501e8e166", CodecUtils.digest("MD5", "淘淘"), "摘要与期望不符");
    }

    @Test
    void digestUnknownAlgorithm() {
        Assertions.assertThrows(IllegalArgumentException.class, () -> CodecUtils.digest("NO-SUCH", ""), "未知算法应该抛出异常");
    }
}
