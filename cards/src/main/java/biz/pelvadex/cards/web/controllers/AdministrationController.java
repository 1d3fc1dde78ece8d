/*
 * Spring MVC controller for the admin pages that list card collections, create and delete them,
 * and add fields to them. Creating a collection calls the DAO directly. The delete, edit and field
 * pages go through handleRequest, which first looks up the collection by name and then runs a
 * CardsAction on it. The create, delete and field pages each pair a GET that renders a form with a
 * POST that makes the change. Every failure adds a Message to talkManager and then either
 * re-renders a form or redirects to the admin index.
 */
package biz.pelvadex.cards.web.controllers;

import biz.pelvadex.cards.model.CardCollection;
import biz.pelvadex.cards.web.actions.BasicGetAction;
import biz.pelvadex.cards.web.actions.CardsAction;
import biz.pelvadex.cards.web.actions.DeleteCollectionAction;
import biz.pelvadex.cards.web.actions.FieldLookupAction;
import biz.pelvadex.web.widgets.Message;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.homelinux.pelvadex.db.DuplicateKeyException;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Gestione delle Collections.
 */
@Controller
public class AdministrationController extends AbstractCardsController {

    /**
     * Path segments shared by view names and URLs; the action names are also the phase passed to
     * Message and handleRequest.
     */
    private static final String ADMIN = "admin";
    private static final String INDEX = "index";
    private static final String CREATE_COLL = "createcollection";
    private static final String DELETE_COLL = "deletecollection";
    private static final String EDIT_COLL = "editcollection";
    private static final String CREATE_FIELD = "createfield";

    /**
     * View names sit under the admin folder, e.g. INDEX_JSP is admin/index.
     */
    private static final String INDEX_JSP = ADMIN + '/' + INDEX;
    private static final String CREATE_COLL_JSP = ADMIN + '/' + CREATE_COLL;
    private static final String DELETE_COLL_JSP = ADMIN + '/' + DELETE_COLL;
    private static final String EDIT_COLL_JSP = ADMIN + '/' + EDIT_COLL;
    private static final String CREATE_FIELD_JSP = ADMIN + '/' + CREATE_FIELD;

    /**
     * Request paths add a leading slash and the SRVL suffix, e.g. INDEX_URL is /admin/index.srvl.
     */
    private static final String INDEX_URL = "/" + ADMIN + '/' + INDEX + SRVL;
    private static final String CREATE_COLL_URL = "/" + ADMIN + '/' + CREATE_COLL + SRVL;
    private static final String DELETE_COLL_URL = "/" + ADMIN + '/' + DELETE_COLL + SRVL;
    private static final String EDIT_COLL_URL = "/" + ADMIN + '/' + EDIT_COLL + SRVL;
    private static final String CREATE_FIELD_URL = "/" + ADMIN + '/' + CREATE_FIELD + SRVL;

    /**
     * The redirect: prefix makes Spring send the browser to the index URL instead of rendering a
     * view.
     */
    private static final String INDEX_REDIRECT = "redirect:" + INDEX_URL;

    @RequestMapping(INDEX_URL)
    public String index(ModelMap model) {
        List<CardCollection> collections = dao.getCardCollections();
        model.addAttribute("collections", collections);
        return INDEX_JSP;
    }

    @RequestMapping(value = CREATE_COLL_URL, method = RequestMethod.GET)
    public String createCollectionRequest() {
        return CREATE_COLL_JSP;
    }

    @RequestMapping(value = CREATE_COLL_URL, method = RequestMethod.POST)
    public String createCollectionExecute(@RequestParam("collname") String name, ModelMap model) {
        String jsp;
        // Only the empty string is rejected; a name made only of blanks passes checkName and
        // reaches the DAO.
        if (checkName(name)) {
            try {
                dao.createCollection(name);
                // Redirecting after the POST means reloading the resulting index page does not
                // repeat the creation.
                jsp = INDEX_REDIRECT;
            } catch (DuplicateKeyException exc) {
                exc.printStackTrace();
                talkManager.addSentence(new Message(CREATE_COLL, "createcollection.duplicatekey"));
                // The typed name goes back into the model as collection.name so the re-rendered
                // form can show it.
                Map<String, String> collection = new HashMap<String, String>();
                collection.put("name", name);
                model.addAttribute("collection", collection);
                jsp = CREATE_COLL_JSP;
            }
        } else {
            talkManager.addSentence(new Message(CREATE_COLL, "createcollection.emptyname"));
            jsp = CREATE_COLL_JSP;
        }
        return jsp;
    }

    @RequestMapping(value = DELETE_COLL_URL, method = RequestMethod.GET)
    public String deleteCollectionRequest(@RequestParam("collName") String collName, ModelMap model) {
        // The collection lookup in handleRequest runs before the action, so an unknown name
        // redirects to the index with a message instead of showing the confirmation page.
        CardsAction action = new BasicGetAction(null);
        return handleRequest(DELETE_COLL, DELETE_COLL_JSP, INDEX_REDIRECT, INDEX_REDIRECT, collName, model, action);
    }

    @RequestMapping(value = DELETE_COLL_URL, method = RequestMethod.POST)
    public String deleteCollectionExecute(@RequestParam("collname") String collName, ModelMap model) {
        CardsAction action = new DeleteCollectionAction(dao);
        // Success and every failure end on the same index redirect; only the message queued in
        // talkManager tells them apart.
        return handleRequest(DELETE_COLL, INDEX_REDIRECT, INDEX_REDIRECT, INDEX_REDIRECT, collName, model, action);
    }

    @RequestMapping(value = EDIT_COLL_URL, method = RequestMethod.GET)
    public String editCollectionRequest(@RequestParam("collName") String collName, ModelMap model) {
        CardsAction action = new BasicGetAction(null);
        return handleRequest(EDIT_COLL, EDIT_COLL_JSP, INDEX_REDIRECT, INDEX_REDIRECT, collName, model, action);
    }

    @RequestMapping(value = CREATE_FIELD_URL, method = RequestMethod.GET)
    public String createFieldRequest(@RequestParam("collName") String collName, ModelMap model) {
        CardsAction action = new BasicGetAction(null);
        return handleRequest(CREATE_FIELD, CREATE_FIELD_JSP, INDEX_REDIRECT, INDEX_REDIRECT, collName, model, action);
    }

    @RequestMapping(value = CREATE_FIELD_URL, method = RequestMethod.POST)
    public String createFieldExecute(@RequestParam("collname") String collName, @RequestParam("fieldname") String fieldName, ModelMap model) {
        CardsAction action = new FieldLookupAction(fieldName);
        // As with deletion, the outcome shows only through any message added to talkManager, since
        // all three targets are the index redirect.
        return handleRequest(CREATE_FIELD, INDEX_REDIRECT, INDEX_REDIRECT, INDEX_REDIRECT, collName, model, action);
    }

    private static boolean checkName(String name) {
        return !name.isEmpty();
    }
}
