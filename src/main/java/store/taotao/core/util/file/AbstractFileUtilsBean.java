/*
 * Writes a stream to a file under the real directory that a subclass derives from the parent path,
 * at a relative path formatted from a template. An I/O failure is logged and gives null instead of
 * an exception.
 */
package store.taotao.core.util.file;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 把流写入 getRealPath 给出的真实路径下.
 */
public abstract class AbstractFileUtilsBean implements FileUtilsBean {
    private static final Logger logger = LoggerFactory.getLogger(AbstractFileUtilsBean.class);

    /**
     * 父路径对应的真实路径.
     *
     * @param parentPath 父路径
     * @return 真实路径
     */
    protected abstract String getRealPath(String parentPath);

    @Override
    public String copy(InputStream tmp, String parentPath, String pathTemp, Object... params) {
        // Formatting sits outside the try, so a bad template throws rather than returning null.
        String path = String.format(pathTemp, params);
        try {
            Path target = Paths.get(getRealPath(parentPath), path);
            // Missing directories are created first, or Files.copy would fail with an IOException
            // and copy would return null.
            Files.createDirectories(target.getParent());
            Files.copy(tmp, target, StandardCopyOption.REPLACE_EXISTING);
            return path;
        } catch (IOException e) {
            logger.error("复制文件失败, path=[{}]", path, e);
            return null;
        }
    }
}
