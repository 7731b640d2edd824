/*
 * Boots the example application's context with client retries set to one and the server port set
 * to a free port found once when the class loads. Two tests get a server from RpcServer, call it
 * through an RpcClient proxy, and stop the proxy and the server in a finally block so the port can
 * be bound again. One test expects a connection failure where nothing listens; another starts a
 * context without a protocol bean and expects no server.
 */
package cn.ralrevel.rpc;

import cn.ralrevel.rpc.client.RpcClient;
import cn.ralrevel.rpc.config.RpcServerProperties;
import cn.ralrevel.rpc.example.ExampleApplication;
import cn.ralrevel.rpc.example.ExampleApplication.Message;
import cn.ralrevel.rpc.example.ExampleApplication.UpperProtocol;
import cn.ralrevel.rpc.server.RpcServer;
import cn.ralrevel.rpc.server.pojo.GalaxyRpcServer;

import java.io.IOException;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.time.Duration;

import org.apache.hadoop.ipc.RPC;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

/**
 * 通过示例应用的 Spring Boot 上下文测试 starter
 */
@SpringBootTest(classes = ExampleApplication.class, properties = "galaxy.rpc.client.retries=1")
class GalaxyRpcTest {

    /**
     * Found before the context starts so the dynamic property and the proxies use the same number;
     * the port is only known to be free at that moment.
     */
    private static final int PORT = freePort();

    @Autowired
    private RpcServer rpcServer;

    @Autowired
    private RpcClient<UpperProtocol> rpcClient;

    @Autowired
    private RpcServerProperties serverProperties;

    @DynamicPropertySource
    static void serverPort(DynamicPropertyRegistry registry) {
        registry.add("galaxy.rpc.server.port", () -> PORT);
    }

    @Test
    void serverAnswersThroughProxy() {
        assertAnswers(rpcServer.getServer(), "galaxy");
    }

    @Test
    void secondGetServerStopsThePreviousOne() {
        rpcServer.getServer().start();
        // 第二次获取时先关闭旧服务，端口才能再次绑定
        assertAnswers(rpcServer.getServer(), "again");
    }

    @Test
    void callWithNothingListeningFailsAfterConfiguredRetries() {
        // A second free port with no listener makes the connection be refused; with retries at
        // one, the failure arrives within the 5-second limit.
        UpperProtocol protocol = rpcClient.getProtocolInstance(serverProperties.getIp(), freePort());
        assertTimeoutPreemptively(Duration.ofSeconds(5), () ->
                assertThatThrownBy(() -> protocol.upper(new Message("lost")))
                        .hasRootCauseInstanceOf(ConnectException.class));
    }

    @Test
    void noProtocolBeanGivesNoServer() {
        // Closed by try-with-resources; this configuration registers no protocol bean.
        try (ConfigurableApplicationContext context = new SpringApplicationBuilder(NoProtocolApplication.class).run()) {
            assertThat(context.getBean(RpcServer.class).getServer()).isNull();
        }
    }

    @SpringBootConfiguration
    @EnableAutoConfiguration
    static class NoProtocolApplication {
    }

    /**
     * 启动服务，通过代理调用一次后关闭
     */
    private void assertAnswers(GalaxyRpcServer server, String text) {
        server.start();
        UpperProtocol protocol = rpcClient.getProtocolInstance(serverProperties.getIp(), PORT);
        try {
            assertThat(protocol.upper(new Message(text)).getText()).isEqualTo(text.toUpperCase());
        } finally {
            // Runs even when the assertion fails, so a failed test does not leave the port bound
            // for the next one.
            RPC.stopProxy(protocol);
            server.stop();
        }
    }

    private static int freePort() {
        // Port 0 lets the system pick an unused port; closing the socket frees it for the server.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

}
