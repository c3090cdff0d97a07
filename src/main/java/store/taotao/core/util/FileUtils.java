package store.taotao.core.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import store.taotao.core.util.file.CommonFileUtilsBean;
import store.taotao.core.util.file.FileUtilsBean;

/**
 * 文件工具, 交给注册的 FileUtilsBean 复制.
 */
public class FileUtils {
    private static final Logger logger = LoggerFactory.getLogger(FileUtils.class);

    private static FileUtilsBean fileUtilsBean = new CommonFileUtilsBean();

    /**
     * 注册复制文件的 bean, 替换之前注册的.
     *
     * @param fileUtilsBean bean
     */
    public static void setFileUtilsBean(FileUtilsBean fileUtilsBean) {
        FileUtils.fileUtilsBean = fileUtilsBean;
    }

    /**
     * 复制文件, 文件无法打开时返回 null.
     *
     * @param tmp        源文件
     * @param parentPath 目标的父路径
     * @param pathTemp   目标相对路径的格式
     * @param params     格式的参数
     * @return bean 返回的相对路径
     */
    public static String copy(File tmp, String parentPath, String pathTemp, Object... params) {
        try (InputStream inputStream = new FileInputStream(tmp)) {
            return fileUtilsBean.copy(inputStream, parentPath, pathTemp, params);
        } catch (IOException e) {
            logger.error("复制文件失败, file=[{}]", tmp, e);
            return null;
        }
    }
}
