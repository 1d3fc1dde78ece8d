/*
 * Spring MVC controller for the user pages that list collections, page through a collection's
 * elements, and add or delete elements. Apart from the index, each handler builds a CardsAction
 * for the request and passes it to handleRequest. handleRequest looks up the named collection,
 * runs the action and turns any failure into a talkManager message. Every failure path redirects
 * to the app index, and the POST handlers also redirect there on success.
 */
package biz.pelvadex.cards.web.controllers;

import biz.pelvadex.cards.model.CardCollection;
import biz.pelvadex.cards.web.actions.AddElementAction;
import biz.pelvadex.cards.web.actions.BasicGetAction;
import biz.pelvadex.cards.web.actions.CardsAction;
import biz.pelvadex.cards.web.actions.DeleteElementAction;
import biz.pelvadex.cards.web.actions.ListElementsAction;
import biz.pelvadex.cards.web.actions.ReadElementAction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Gestione Applicazione (lista, crea, elimina).
 */
@Controller
public class ApplicationController extends AbstractCardsController {

    /**
     * Public name of the optional page request parameter read by collection.
     */
    public static final String PAGE = "page";
    private static final String APP = "app";
    
    private static final String INDEX = "index";
    private static final String COLLECTION = "collection";
    private static final String ADD_ELEMENT = "addelement";
    private static final String DEL_ELEMENT = "deleteelement";
    
    /**
     * View names such as app/collection, and request URLs such as /app/collection.srvl.
     */
    private static final String INDEX_JSP = APP + '/' + INDEX;
    private static final String COLLECTION_JSP = APP + '/' + COLLECTION;
    private static final String ADD_ELEMENT_JSP = APP + '/' + ADD_ELEMENT;
    private static final String DEL_ELEMENT_JSP = APP + '/' + DEL_ELEMENT;
    
    private static final String INDEX_URL = "/" + APP + '/' + INDEX + SRVL;
    private static final String COLLECTION_URL = "/" + APP + '/' + COLLECTION + SRVL;
    private static final String ADD_ELEMENT_URL = "/" + APP + '/' + ADD_ELEMENT + SRVL;
    private static final String DEL_ELEMENT_URL = "/" + APP + '/' + DEL_ELEMENT+ SRVL;
    
    private static final String INDEX_REDIRECT = "redirect:" + INDEX_URL;

    @RequestMapping(INDEX_URL)
    public String index(ModelMap model) {
        List<CardCollection> collections = dao.getCardCollections();
        model.addAttribute("collections", collections);
        return INDEX_JSP;
    }

    @RequestMapping(COLLECTION_URL)
    public String collection(
            @RequestParam("collName") String collName,
            @RequestParam(value = PAGE, required = false) String pageString, ModelMap model) {
        // If the page text is missing or cannot be parsed, page 0 is used.
        int page = getPage(pageString);
        // No request parameters are copied into params, so the list action always gets an empty
        // map from this handler.
        Map<String, String> params = new HashMap<String, String>();
        CardsAction action = new ListElementsAction(params, page, dao);
        return handleRequest(COLLECTION, COLLECTION_JSP, INDEX_REDIRECT, INDEX_REDIRECT, collName, model, action);
    }

    /**
     * Parses the page number without throwing. null gives 0 and "3" gives 3. "abc" and
     * "99999999999" both give 0 through NumberFormatException. "-2" gives -2, because negative
     * numbers are not checked.
     */
    public static int getPage(String pageString) {
        int page;
        try {
            if (pageString == null)
                page = 0;
            else
                page = Integer.parseInt(pageString);
        } catch (NumberFormatException exc) {
            page = 0;
        }
        return page;
    }

    @RequestMapping(value = ADD_ELEMENT_URL, method = RequestMethod.GET)
    public String addElementRequest(@RequestParam("collName") String collName, ModelMap model) {
        CardsAction action = new BasicGetAction(null);
        return handleRequest(ADD_ELEMENT, ADD_ELEMENT_JSP, INDEX_REDIRECT, INDEX_REDIRECT, collName, model, action);
    }

    @RequestMapping(value = ADD_ELEMENT_URL, method = RequestMethod.POST)
    public String addElementExecute(@RequestParam("collName") String collName, HttpServletRequest request, ModelMap model) {
        // Every request parameter becomes one entry that keeps only its first value, and collName
        // itself is included.
        Map<String, String> map = CardsControllerHelper.getParamsMap(request);
        CardsAction action = new AddElementAction(map, dao);
        return handleRequest(ADD_ELEMENT, INDEX_REDIRECT, INDEX_REDIRECT, INDEX_REDIRECT, collName, model, action);
    }

    @RequestMapping(value = DEL_ELEMENT_URL, method = RequestMethod.GET)
    public String delElementRequest(@RequestParam("collName") String collName, @RequestParam("id") String id, ModelMap model) {
        // The GET runs a read action for id before rendering the delete confirmation; a missing
        // collection or a failure the action reports redirects to the index.
        CardsAction action = new ReadElementAction(id, dao);
        return handleRequest(DEL_ELEMENT, DEL_ELEMENT_JSP, INDEX_REDIRECT, INDEX_REDIRECT, collName, model, action);
    }

    @RequestMapping(value = DEL_ELEMENT_URL, method = RequestMethod.POST)
    public String delElementExecute(@RequestParam("collName") String collName, @RequestParam("id") String id, ModelMap model) {
        CardsAction action = new DeleteElementAction(id, dao);
        // Success and failure both redirect to the index and differ only in any message queued in
        // talkManager.
        return handleRequest(DEL_ELEMENT, INDEX_REDIRECT, INDEX_REDIRECT, INDEX_REDIRECT, collName, model, action);
    }

}
