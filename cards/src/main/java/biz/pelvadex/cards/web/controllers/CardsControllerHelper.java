/*
 * Flattens servlet request parameters into a String-to-String map for the actions. The request
 * overload takes the parameter map and delegates to the map overload, which passes each entry and
 * a StringExtractor to StructuresHelper.buildMap to fill the result.
 */
package biz.pelvadex.cards.web.controllers;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.homelinux.pelvadex.structures.StructuresHelper;
import org.homelinux.pelvadex.structures.extractors.EntryExtractor;

/**
 * Metodi di ausilio per i controller.
 */
public class CardsControllerHelper {

    /**
     * The private constructor prevents instances; the class offers only static helpers.
     */
    private CardsControllerHelper() {
    }

    public static Map<String, String> getParamsMap(HttpServletRequest request) {
        Map<String, String[]> parameterMap = request.getParameterMap();
        return getParamsMap(parameterMap);
    }

    public static Map<String, String> getParamsMap(Map<String, String[]> parameterMap) {
        Map<String,String> paramsMap = new HashMap<String,String>();
        EntryExtractor<String,String,Map.Entry<String,String[]>> extractor = new StringExtractor();
        Set<Map.Entry<String, String[]>> values = parameterMap.entrySet();
        StructuresHelper.buildMap(paramsMap, values, extractor);
        return paramsMap;
    }
  
}
