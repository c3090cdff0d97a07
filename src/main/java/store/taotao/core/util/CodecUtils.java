package store.taotao.core.util;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * 编解码工具.
 */
public class CodecUtils {

    /**
     * 以 UTF-8 字节计算数据的摘要, 返回小写16进制; 未知的算法抛出 IllegalArgumentException.
     *
     * @param algorithm 算法, 如 SHA-256
     * @param data      需要摘要的数据
     * @return 摘要的16进制
     */
    public static String digest(String algorithm, String data) {
        return new DigestUtils(algorithm).digestAsHex(data);
    }
}
