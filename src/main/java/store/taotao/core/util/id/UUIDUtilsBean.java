package store.taotao.core.util.id;

import java.util.UUID;

/**
 * uuid 生成 bean.
 */
public interface UUIDUtilsBean {

    /**
     * 获取 uuid.
     *
     * @return uuid
     */
    UUID getUUID();
}
