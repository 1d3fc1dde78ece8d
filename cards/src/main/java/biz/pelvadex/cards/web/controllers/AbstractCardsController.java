package biz.pelvadex.cards.web.controllers;

import biz.pelvadex.cards.dao.CardsDao;
import biz.pelvadex.cards.model.CardCollection;
import biz.pelvadex.cards.web.actions.CardsAction;
import biz.pelvadex.cards.web.actions.CardsActionException;
import biz.pelvadex.web.controllers.InvalidParameterValue;
import biz.pelvadex.web.controllers.ParameterNotFoundException;
import biz.pelvadex.web.widgets.Message;
import biz.pelvadex.web.widgets.Sentence;
import biz.pelvadex.web.widgets.TalkManager;

import java.util.Arrays;

import org.homelinux.pelvadex.db.DataNotFoundException;
import org.homelinux.pelvadex.db.DuplicateKeyException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.ui.ModelMap;

/**
 * Helper per la gestione degli errori com'e' fatto il sito.
 */
public abstract class AbstractCardsController {

    /** Sistema Messaggi. */
    @Autowired
    protected TalkManager talkManager;
    /** DB. */
    @Autowired
    protected CardsDao dao;

    /** estensione delle pagine. */
    public static final String SRVL = ".srvl";

    /**
     * Handler generico di operazioni sulla collezione.
     * 
     * @param phase
     *            fase della catena logica corrente (usata per i msg)
     * @param okJsp
     *            la stringa identificativa della JSP di successo
     * @param invalidJsp
     *            la stringa identificativa della JSP di insuccesso
     * @param fallbackJsp
     *            la stringa identificativa della JSP di insuccesso desruttivo (illegittimo)
     * @param collName
     *            il nome della collection da gestire
     * @param model
     *            il modello passato all'azione
     * @param action
     *            l'azione da effettuare SE troviamo la collezione
     * @return la JSP corretta dopo l'azione
     */
    public String handleRequest(
            String phase, String okJsp, String invalidJsp, String fallbackJsp, String collName, ModelMap model, CardsAction action) {

        //Controllo sulla collection
        String jsp = null;
        // The outer try covers only the collection lookup. A DataNotFoundException there reports
        // collName and goes to fallbackJsp, while the same exception thrown by the action is
        // caught inside and goes to invalidJsp.
        try {
            CardCollection collection = dao.getCardCollection(collName);
            try {
                // The success page is set before the action runs and stays only if none of the
                // catches below replaces it. Any other exception leaves this method.
                jsp = okJsp;
                action.execute(collection, model);
            } catch (ParameterNotFoundException e) {
                // A missing parameter goes to fallbackJsp, while a present but invalid value goes
                // to invalidJsp.
                Sentence msg = new Message(phase, "paramnotfound");
                String paramName = e.getName();
                msg.addParam(paramName);
                talkManager.addSentence(msg);
                jsp = fallbackJsp;
            } catch (InvalidParameterValue e) {
                // The message gets two params, the parameter name and then the rejected value.
                Sentence msg = new Message(phase, "paramnotvalid");
                String paramName = e.getName();
                String paramValue = e.getValue();
                msg.addParam(paramName);
                msg.addParam(paramValue);
                talkManager.addSentence(msg);
                jsp = invalidJsp;
            } catch (DataNotFoundException e) {
                // The exception message is used as the message key, with the key that was not
                // found as its only param.
                String message = e.getMessage();
                String key = e.getKey();
                Sentence msg = new Message(phase, message);
                msg.addParam(key);
                talkManager.addSentence(msg);
                jsp = invalidJsp;
            } catch (DuplicateKeyException e) {
                String message = e.getMessage();
                // The message gets no params, only the key from the exception message.
                Sentence msg = new Message(phase, message);
                talkManager.addSentence(msg);
                jsp = fallbackJsp;
            } catch (CardsActionException e) {
                String message = e.getMessage();
                String[] params = e.getParams();
                Sentence msg = new Message(phase, message);
                // Every param of the exception becomes a message param, in the same order.
                msg.setParams(Arrays.asList(params));
                talkManager.addSentence(msg);
                jsp = fallbackJsp;
            }
        } catch (DataNotFoundException exc) {
            String message = exc.getMessage();
            Sentence msg = new Message(phase, message);
            msg.addParam(collName);
            talkManager.addSentence(msg);
            jsp = fallbackJsp;
        }
        return jsp;
    }

}
