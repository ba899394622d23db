/*
 * Turns a city slug into a path of the form state/city using a fixed lookup table. The constructor
 * fills the table once, and map(String) reads it, returning a sentinel for any city the table
 * lacks.
 */
package com.project.vivareal.core.common;

import java.util.HashMap;
import java.util.Map;

public class NewDevelopmentsURLMapper {

    /**
     * Returned instead of a path for any unknown city, so callers must compare against this
     * constant, since it is not a state/city pair.
     */
    public static final String NOT_MAPPED_PATH = "not_mapped_path";
    /**
     * Keys are lowercase, hyphenated, accent-free city slugs, and values are state slugs. Lookups
     * are exact, so a key that differs only in case or accents is not found. The field is public
     * and mutable, so entries added or removed later change what map returns.
     */
    public Map<String, String> map = new HashMap<>();

    /**
     * Filling happens here so every instance is ready before its first lookup.
     */
    public NewDevelopmentsURLMapper() {
        fillMap();
    }

    /**
     * State values are not uniform: most are full hyphenated names, but some are short forms such
     * as sp and rj, and map copies whichever form is stored straight into the path. Each city is
     * put once; a repeated key would silently replace the earlier value.
     */
    private void fillMap() {
        map.put("aguas-claras", "distrito-federal");
        map.put("alvorada", "rio-grande-do-sul");
        map.put("americana", "sp");
        map.put("ananindeua", "para");
        map.put("aparecida-de-goiania", "goias");
        map.put("aquiraz", "ceara");
        map.put("aracatuba", "sp");
        map.put("araraquara", "sp");
        map.put("araras", "sp");
        map.put("barueri", "sp");
        map.put("bauru", "sp");
        map.put("belem", "para");
        map.put("belo-horizonte", "minas-gerais");
        map.put("bertioga", "sp");
        map.put("betim", "minas-gerais");
        map.put("biguacu", "santa-catarina");
        map.put("brasilia", "distrito-federal");
        map.put("cajamar", "sp");
        map.put("camacari", "bahia");
        map.put("campina-grande", "paraiba");
        map.put("campinas", "sp");
        map.put("campo-grande", "mato-grosso-do-sul");
        map.put("campos-do-jordao", "sp");
        map.put("campos-dos-goytacazes", "rj");
        map.put("canoas", "rio-grande-do-sul");
        map.put("capao-da-canoa", "rio-grande-do-sul");
        map.put("carapicuiba", "sp");
        map.put("cariacica", "espirito-santo");
        map.put("caucaia", "ceara");
        map.put("caxias-do-sul", "rio-grande-do-sul");
        map.put("contagem", "minas-gerais");
        map.put("cotia", "sp");
        map.put("cuiaba", "mato-grosso");
        map.put("curitiba", "parana");
        map.put("diadema", "sp");
        map.put("duque-de-caxias", "rj");
        map.put("eusebio", "ceara");
        map.put("feira-de-santana", "bahia");
        map.put("florianopolis", "santa-catarina");
        map.put("fortaleza", "ceara");
        map.put("franca", "sp");
        map.put("gama", "distrito-federal");
        map.put("glorinha", "rio-grande-do-sul");
        map.put("goiania", "goias");
        map.put("gravata", "pernambuco");
        map.put("guara", "distrito-federal");
        map.put("guaruja", "sp");
        map.put("guarulhos", "sp");
        map.put("hortolandia", "sp");
        map.put("ipojuca", "pernambuco");
        map.put("itaborai", "rj");
        map.put("itapema", "santa-catarina");
        map.put("itaquaquecetuba", "sp");
        map.put("jaboatao-dos-guararapes", "pernambuco");
        map.put("jacarei", "sp");
        map.put("joao-pessoa", "paraiba");
        map.put("joinville", "santa-catarina");
        map.put("jundiai", "sp");
        map.put("lajeado", "rio-grande-do-sul");
        map.put("lauro-de-freitas", "bahia");
        map.put("macae", "rj");
        map.put("maceio", "alagoas");
        map.put("manaus", "amazonas");
        map.put("marilia", "sp");
        map.put("maringa", "parana");
        map.put("mata-de-sao-joao", "bahia");
        map.put("maua", "sp");
        map.put("mogi-das-cruzes", "sp");
        map.put("mogi-guacu", "sp");
        map.put("montes-claros", "minas-gerais");
        map.put("natal", "rio-grande-do-norte");
        map.put("niteroi", "rj");
        map.put("nova-iguacu", "rj");
        map.put("nova-lima", "minas-gerais");
        map.put("novo-hamburgo", "rio-grande-do-sul");
        map.put("osasco", "sp");
        map.put("palhoca", "santa-catarina");
        map.put("paraipaba", "ceara");
        map.put("parnamirim", "rio-grande-do-norte");
        map.put("paulinia", "sp");
        map.put("paulista", "pernambuco");
        map.put("pindamonhangaba", "sp");
        map.put("piracicaba", "sp");
        map.put("ponta-grossa", "parana");
        map.put("porto-alegre", "rio-grande-do-sul");
        map.put("praia-grande", "sp");
        map.put("presidente-prudente", "sp");
        map.put("recife", "pernambuco");
        map.put("resende", "rj");
        map.put("ribeirao-preto", "sp");
        map.put("rio-das-ostras", "rj");
        map.put("rio-de-janeiro", "rj");
        map.put("salto", "sp");
        map.put("salvador", "bahia");
        map.put("samambaia", "distrito-federal");
        map.put("santo-andre", "sp");
        map.put("santos", "sp");
        map.put("sao-bernardo-do-campo", "sp");
        map.put("sao-caetano-do-sul", "sp");
        map.put("sao-carlos", "sp");
        map.put("sao-goncalo", "rj");
        map.put("sao-joao-de-meriti", "rj");
        map.put("sao-jose", "santa-catarina");
        map.put("sao-jose-do-rio-preto", "sp");
        map.put("sao-jose-dos-campos", "sp");
        map.put("sao-lourenco-da-mata", "pernambuco");
        map.put("sao-luis", "maranhao");
        map.put("sao-paulo", "sp");
        map.put("sao-roque", "sp");
        map.put("sao-vicente", "sp");
        map.put("serra", "espirito-santo");
        map.put("sorocaba", "sp");
        map.put("sumare", "sp");
        map.put("suzano", "sp");
        map.put("taboao-da-serra", "sp");
        map.put("taguatinga", "distrito-federal");
        map.put("taubate", "sp");
        map.put("trindade", "goias");
        map.put("uberaba", "minas-gerais");
        map.put("uberlandia", "minas-gerais");
        map.put("vila-velha", "espirito-santo");
        map.put("vinhedo", "sp");
        map.put("xangri-la", "rio-grande-do-sul");

    }

    /**
     * On a hit, the state is joined to the city with a slash: map("campinas") gives "sp/campinas",
     * and map("porto-alegre") gives "rio-grande-do-sul/porto-alegre". A miss yields
     * NOT_MAPPED_PATH, and so does a null city, since HashMap accepts a null key and finds
     * nothing. Java keeps this method apart from the field of the same name.
     */
    public String map(String city) {
        String state = map.get(city);
        // The city argument itself forms the second segment; it equals the key exactly because the
        // lookup succeeded.
        return state == null ? NOT_MAPPED_PATH : state + "/" + city;
    }
}
