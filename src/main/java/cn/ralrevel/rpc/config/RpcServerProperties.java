package cn.ralrevel.rpc.config;

import lombok.Data;
import lombok.experimental.Accessors;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * 服务端配置
 */
@ConfigurationProperties(prefix = "galaxy.rpc.server")
@Data
@Accessors(chain = true)
public class RpcServerProperties {

    /**
     * 并发读线程个数
     */
    private Integer readers = 1;

    /**
     * 处理线程个数
     */
    private Integer handlers = 1;

    /**
     * 请求阻塞队列数
     */
    private Integer queues = 100;

    /**
     * 监听地址
     */
    private String ip = "0.0.0.0";

    /**
     * 监听端口
     */
    private Integer port = 12000;

}
