/*
 * Binds the server and client property classes and registers a default RpcServer and RpcClient
 * bean. The application can replace either one by defining its own bean of that type.
 */
package cn.ralrevel.rpc.config;

import cn.ralrevel.rpc.client.RpcClient;
import cn.ralrevel.rpc.client.impl.RpcClientImpl;
import cn.ralrevel.rpc.server.RpcServer;
import cn.ralrevel.rpc.server.impl.RpcServerImpl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableConfigurationProperties({RpcServerProperties.class, RpcClientProperties.class})
public class RpcAutoConfigure {

    /**
     * 配置类
     */
    @Autowired
    RpcServerProperties rpcServerProperties;
    @Autowired
    RpcClientProperties rpcClientProperties;

    // The plain instances returned here get their own @Autowired fields filled by Spring after the
    // factory method returns.
    @Bean
    @ConditionalOnMissingBean
    public RpcServer initRpcServer(){
        return new RpcServerImpl();
    }

    @Bean
    @ConditionalOnMissingBean
    public RpcClient initRpcClient() {
        return new RpcClientImpl();
    }


}
