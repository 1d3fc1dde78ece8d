package biz.pelvadex.cards.dao;

import biz.pelvadex.cards.model.CardCollection;
import biz.pelvadex.cards.model.CardRecord;

import java.util.List;
import java.util.Map;

import org.homelinux.pelvadex.db.DataNotFoundException;
import org.homelinux.pelvadex.db.DuplicateKeyException;

/**
 * le operazioni su database
 */
public interface CardsDao {



    /**
     * crea una collezione
     * @param collectionName nome della collezione
     *  @throws DuplicateKeyException
     */
    void createCollection(String collectionName)throws DuplicateKeyException;

    /**
     * Ritorna le collezioni
     * @return lista di collezioni
     */
    List<CardCollection> getCardCollections();

    /**
     * ritorna collezione di schede
     * @param name nome della collezione
     * @return la collezione
     * @throws DataNotFoundException 
     */
    CardCollection getCardCollection(String name)throws DataNotFoundException;


    /**
     * cancella una collezione
     * @param col La collezione
     */
    void deleteCollection(CardCollection col);

    /**
     * ritorna lista di record da una collezione
     * @param collection la collezione in elenco
     * @return la lista di schede
     */
    List<CardRecord> getRecords(CardCollection collection);
    
    /**
     * ritorna lista di record da una collezione
     * @param collection la collezione
     * @param limit massimo numero di elementi da restituire
     * @return la lista di schede
     */
    List<CardRecord> getRecords(CardCollection collection, int limit);


    /**
     * ritorna lista di record da una collezione secondo dei parametri
     * @param collection la collezione
     * @param params i parametri
     * @return la lista di elementi
     */
    List<CardRecord> getRecords(CardCollection collection,
            Map<String, String> params);

    /**
     * ritorna lista di record da una collezione secondo dei parametri
     * @param collection la collezione
     * @param params i parametri
     * @param limit massimo numero di elementi da restituire
     * @return la lista di elementi
     */
    List<CardRecord> getRecords(CardCollection collection,
            Map<String, String> params, int limit);

    /**
     * inserisce un record su una collezione
     * @param col la collezione
     * @param record il record
     * @throws DuplicateKeyException 
     */
    void insertRecord(CardCollection col, CardRecord record)throws DuplicateKeyException;

    /**
     * Aggiorna un elemento in una collezione
     * @param col la collezione
     * @param record l'elemento
     * @throws DuplicateKeyException 
     */
    void updateRecord(CardCollection col, CardRecord record)throws DuplicateKeyException;

    /**
     * Cancella un elemento in una collezione
     * @param col la collezione
     * @param id l'identificatore
     * @throws DataNotFoundException 
     */
    void deleteRecord(CardCollection col, String id)throws DataNotFoundException;

    /**
     * ottiene un elemento in una collezione
     * @param card la collezione
     * @param id l'identificatore
     * @return l'elemento
     * @throws DataNotFoundException 
     */
    CardRecord getRecord(CardCollection card, String id)throws DataNotFoundException;

    /**
     * Ottiene un record di una collezione sulla base dei parametri
     * @param card La collezione
     * @param params i parametri
     * @return il record
     * @throws DataNotFoundException 
     */
    CardRecord getRecord(CardCollection card, Map<String, String> params)throws DataNotFoundException;

    /**
     * Assicura la presenza ei suoi indici su una collezione
     * @param col la collezione
     */
    void ensureIndices(CardCollection col);


    /**
     * conto gli elementi di una collezione che corrispondono ad alcuni valori
     * @param collection la collezione
     * @param values i valori
     * @return il numero di elementi che soddisfano le condizioni
     */
    long countRecords(CardCollection collection, Map<String, Object> values);
    
    
}
