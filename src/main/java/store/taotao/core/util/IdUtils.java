package store.taotao.core.util;

import java.util.UUID;

import store.taotao.core.util.id.JdkUUIDUtilsBean;
import store.taotao.core.util.id.UUIDUtilsBean;

/**
 * id 工具, 交给注册的 UUIDUtilsBean 生成.
 */
public class IdUtils {

    private static UUIDUtilsBean uuidUtilsBean = new JdkUUIDUtilsBean();

    /**
     * 注册生成 uuid 的 bean, 替换之前注册的.
     *
     * @param uuidUtilsBean bean
     */
    public static void setUUIDUtilsBean(UUIDUtilsBean uuidUtilsBean) {
        IdUtils.uuidUtilsBean = uuidUtilsBean;
    }

    /**
     * 获取 uuid.
     *
     * @return uuid
     */
    public static UUID getUUID() {
        return uuidUtilsBean.getUUID();
    }
}
