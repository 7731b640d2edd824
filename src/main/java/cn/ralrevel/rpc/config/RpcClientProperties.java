package cn.ralrevel.rpc.config;

import lombok.Data;
import lombok.experimental.Accessors;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * 客户端配置
 */
@ConfigurationProperties(prefix = "galaxy.rpc.client")
@Data
@Accessors(chain = true)
public class RpcClientProperties {

    /**
     * 连接最大尝试次数
     */
    private Integer maxConnection = 10;

    /**
     * 最大重连次数
     */
    private Integer retries = 10;

    /**
     * 接口
     */
    private Class protocol;

}
