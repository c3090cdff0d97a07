package store.taotao.core.util.id;

import java.util.UUID;

import com.fasterxml.uuid.Generators;
import com.fasterxml.uuid.NoArgGenerator;

/**
 * 基于 faster xml 的 uuid, 默认基于时间生成.
 */
public class FasterUUIDUtilsBean implements UUIDUtilsBean {

    private NoArgGenerator generator = Generators.timeBasedGenerator();

    /**
     * 设置 uuid 生成器.
     *
     * @param generator 生成器
     */
    public void setGenerator(NoArgGenerator generator) {
        this.generator = generator;
    }

    @Override
    public UUID getUUID() {
        return generator.generate();
    }
}
