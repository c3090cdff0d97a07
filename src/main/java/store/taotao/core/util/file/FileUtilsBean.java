package store.taotao.core.util.file;

import java.io.InputStream;

/**
 * 复制文件的 bean.
 */
public interface FileUtilsBean {

    /**
     * 把流写入父路径下按格式生成的相对路径.
     *
     * @param tmp        源数据
     * @param parentPath 父路径
     * @param pathTemp   相对路径的格式
     * @param params     格式的参数
     * @return 相对路径, 失败时为 null
     */
    String copy(InputStream tmp, String parentPath, String pathTemp, Object... params);
}
