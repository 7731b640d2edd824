/*
 * Builds a Hadoop RPC server around the single BaseRpcProtocol bean, if one exists, using the
 * address, port, reader, handler and queue sizes from the server properties. The most recently
 * built server is kept in a field.
 */
package cn.ralrevel.rpc.server.impl;

import cn.ralrevel.rpc.config.RpcServerProperties;
import cn.ralrevel.rpc.protocol.BaseRpcProtocol;
import cn.ralrevel.rpc.server.RpcServer;
import cn.ralrevel.rpc.server.pojo.GalaxyRpcServer;

import java.util.Arrays;

import lombok.SneakyThrows;
import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.ipc.RPC;
import org.apache.hadoop.ipc.Server;
import org.springframework.beans.factory.annotation.Autowired;

public class RpcServerImpl implements RpcServer {

    @Autowired
    private RpcServerProperties properties;

    /**
     * Optional, so the context still loads with no protocol implementation; getServer then returns
     * null.
     */
    @Autowired(required = false)
    private BaseRpcProtocol protocol;

    private GalaxyRpcServer server;

    @Override
    @SneakyThrows
    public GalaxyRpcServer getServer() {
        // 开启服务
        if (protocol == null) {
            server = null;
        } else {
            // 关闭现有服务端
            if (server != null) {
                // A repeated call stops the earlier server before building its replacement.
                server.stop();
            }
            Configuration conf = new Configuration();
            Server server = new RPC.Builder(conf)
                    .setBindAddress(properties.getIp())
                    .setPort(properties.getPort())
                    .setProtocol(Arrays.stream(protocol.getClass().getInterfaces())
                            .filter(c -> BaseRpcProtocol.class.isAssignableFrom(c))
                            .findFirst().orElse(null))
                    .setInstance(protocol)
                    .setnumReaders(properties.getReaders())
                    .setNumHandlers(properties.getHandlers())
                    .setQueueSizePerHandler(properties.getQueues()).build();
            this.server = new GalaxyRpcServer(server);
        }
        return this.server;
    }
}
