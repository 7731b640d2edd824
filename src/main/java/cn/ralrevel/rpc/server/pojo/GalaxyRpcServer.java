/*
 * Wraps a Hadoop IPC server passed in at construction and forwards start and stop to it, keeping
 * no state of its own.
 */
package cn.ralrevel.rpc.server.pojo;

import lombok.AllArgsConstructor;
import org.apache.hadoop.ipc.Server;

/**
 * RPC 服务对象
 */
@AllArgsConstructor
public class GalaxyRpcServer {

    /**
     * hadoop RPC 服务端
     */
    private Server server;

    /**
     * 启动服务
     */
    public void start() {
        server.start();
    }

    /**
     * 关闭服务
     */
    public void stop() {
        server.stop();
    }

}
