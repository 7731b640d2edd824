/*
 * Builds a Hadoop RPC client proxy for the protocol interface named in the client properties. Each
 * call copies the connection and retry limits into a fresh Hadoop Configuration.
 */
package cn.ralrevel.rpc.client.impl;

import cn.ralrevel.rpc.client.RpcClient;
import cn.ralrevel.rpc.config.RpcClientProperties;
import cn.ralrevel.rpc.config.RpcConfigDictionary;
import cn.ralrevel.rpc.protocol.BaseRpcProtocol;

import java.net.InetSocketAddress;

import lombok.SneakyThrows;
import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.ipc.RPC;
import org.springframework.beans.factory.annotation.Autowired;

public class RpcClientImpl<T> implements RpcClient {

    @Autowired
    private RpcClientProperties properties;

    @Override
    @SneakyThrows
    public T getProtocolInstance(String host, Integer port) {
        // 开启客户端
        Configuration config  = new Configuration();
        // 客户端最大连接数
        config.set(RpcConfigDictionary.CLIENT_MAX_CONNECTION, properties.getMaxConnection().toString());
        // 客户端允许重连次数
        config.set(RpcConfigDictionary.CLIENT_MAX_RETRY, properties.getRetries().toString());
        // The proxy asks for the fixed BaseRpcProtocol.versionID, which the server side always
        // reports back. The protocol class has no default in the properties. @SneakyThrows
        // rethrows checked exceptions from getProxy unchecked.
        return (T) RPC.getProxy(properties.getProtocol(), BaseRpcProtocol.versionID,
                new InetSocketAddress(host, port), config);
    }
}
