/*
 * Reads filter rules from the test server, then points ServerUrl.PROPERTY at a port with nothing
 * listening. With no server reachable, the filter rules and the glossary come from bundled files.
 * The original server url is restored afterwards.
 */
package com.jalderex.core.domain.interactor.filters;

import static org.junit.Assert.assertEquals;

import com.jalderex.core.ServerTest;
import com.jalderex.core.ServerUrl;
import com.jalderex.core.domain.entity.filters.FilterRule;
import com.jalderex.core.domain.entity.glossary.Glossary;
import com.jalderex.core.domain.repository.glossary.GlossaryRepository;

import org.junit.Test;

import java.net.ServerSocket;
import java.util.List;
import java.util.stream.Collectors;

public class FilterRulesTest extends ServerTest {

    @Test
    public void readsTheServersFilterRulesFile() {
        List<FilterRule> rules = get(FilterRulesInteractor.class).execute(true).blockingGet();
        assertEquals(List.of("Apartamento", "Casa", "Sala comercial", "Loja"), names(rules));
    }

    @Test
    public void fallsBackToTheBundledFilesWithoutAServer() throws Exception {
        // Opening a ServerSocket on port 0 and closing it at once leaves a port nothing listens
        // on, so requests to it fail to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty(ServerUrl.PROPERTY, "http://127.0.0.1:" + closed.getLocalPort());
        }
        try {
            // The bundled list differs from the server's: its fourth rule is Kitnet, where the
            // server's is Loja.
            assertEquals("Kitnet", names(get(FilterRulesInteractor.class).execute(false).blockingGet()).get(3));
            Glossary glossary = get(GlossaryRepository.class).getGlossary(false).blockingGet();
            // getState returns a pair whose second element holds the state's names.
            assertEquals("São Paulo", glossary.getState("SP").getSecond().getSingular());
            assertEquals("Piscina", glossary.toAmenityItems(List.of("POOL")).get(0).getSingular());
        } finally {
            // Restores the shared server url in finally, because this class's other test still
            // uses it.
            System.setProperty(ServerUrl.PROPERTY, backend.url());
        }
    }

    private static List<String> names(List<FilterRule> rules) {
        return rules.stream().map(FilterRule::getName).collect(Collectors.toList());
    }
}
