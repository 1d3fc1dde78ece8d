package biz.pelvadex.cards.dao;

import biz.pelvadex.cards.model.CardField;
import biz.pelvadex.cards.model.type.FieldType;
import biz.pelvadex.web.controllers.FieldChecker;

/**
 * Implementazione del dominio di un campo un una collezione di schede (sempre caricato da configurazione)
 */
public class StaticField implements CardField {

	/** il nome del campo */
	private String name;
	
	/** la label del campo */
	private String label;

	/** il tooltip del campo */
	private String tooltip;

	/** indica se va messo il campo in indice */
	private boolean index;

	/** indica se il campo è elencabile */
	private boolean listable;

	/** definisce la posizione di ordinamento del campo nel filtro */
	private int order;

	/** tipologia di campo */
	private FieldType type;

	/** indica se si deve fare un controllo sui valori del campo */
	private FieldChecker checker;

	/** definisce come si deve calcolare o determinare il valore */
	private CardFieldFormula formula;

	/** indica se è memorizzato */
	private boolean stored;
	
	/** indica se è un campo fisso */
	private boolean fixed;

	/** indica se è un parametro */
	private boolean parameter;
	
	/** nome della classe di stile del campo */
    private String className;

	/**
	 * Costruttore
	 * 
	 * @param name   nome campo
	 * @param label  la label
	 * @param type   il tipo di campo
	 * @param checker il controllo
	 */
	public StaticField(String name, String label, String tooltip, boolean parameter,
	        boolean index, boolean listable, int order, FieldType type, FieldChecker checker) {
		// Field loaded from configuration with no formula. isComputed is therefore false and
		// className stays null.
		super();
		this.name = name;
		this.label = label;
		this.tooltip = tooltip;
		this.index = index;
		this.listable = listable;
		this.order = order;
		this.type = type;
		this.checker = checker;
		// Fields from this constructor are always stored and never fixed.
		this.stored = true;
		this.fixed = false;
		this.parameter = parameter; 
	}
	
	/**
     * Costruttore completo
     * 
     * @param name   nome campo
     * @param label  la label
     * @param type   il tipo di campo
     * @param checker il controllo
     * @param className la classe CSS da associare al campo nel form
     */
    public StaticField(String name, String label, String tooltip, boolean parameter,
            boolean index, boolean listable, int order, FieldType type, FieldChecker checker, String className) {
        // Same as the shorter constructor, plus the CSS class that getClassName returns for the
        // form.
        super();
        this.name = name;
        this.label = label;
        this.tooltip = tooltip;
        this.index = index;
        this.listable = listable;
        this.order = order;
        this.type = type;
        this.checker = checker;
        this.stored = true;
        this.fixed = false;
        this.parameter = parameter; 
        this.className = className;
    }

	/**
	 * Costruttore per campi calcolati
	 * 
	 * @param name
	 * @param label
	 * @param listable
	 * @param order
	 * @param stored
	 * @param type
	 * @param formula
	 */
	public StaticField(String name, String label, boolean listable, int order, boolean stored,
	        FieldType type, CardFieldFormula formula) {
		// Computed field: it is never indexed and has no checker, and its tooltip falls back to
		// the label. stored decides whether the computed value is also saved.
		super();
		this.name = name;
		this.label = label;
		this.listable = listable;
		this.type = type;
		this.formula = formula;
		this.index = false;
		// Callers of getChecker must handle null for computed and fixed fields.
		this.checker = null;
		this.order = order;
		this.tooltip = label;
		this.stored = stored;
		this.fixed = false;
		this.parameter=false;
	}
	
	/**
	 * Costruttore per campi fissi (non memorizzati e non calcolati)
	 */
	public StaticField(String name, String label, FieldType type) {
        // Fixed field: not stored, not listable and not computed. order is 0 and the tooltip
        // equals the label.
        super();
        this.name = name;
        this.label = label;
        this.listable = false;
        this.type = type;
        this.formula = null;
        this.index = false;
        this.checker = null;
        this.order = 0;
        this.tooltip = label;
        this.stored = false;
        this.fixed = true;
        this.parameter=false;
    }


	/* (non-Javadoc)
	 * @see biz.pelvadex.cards.model.CardField#getName()
	 */
	@Override
	public String getName() {
		return this.name;
	}

	/* (non-Javadoc)
	 * @see biz.pelvadex.cards.model.CardField#getLabel()
	 */
	@Override
	public String getLabel() {
		return this.label;
	}

	/* (non-Javadoc)
	 * @see biz.pelvadex.cards.model.CardField#getTooltip()
	 */
	@Override
	public String getTooltip() {
		return this.tooltip;
	}

	/* (non-Javadoc)
	 * @see biz.pelvadex.cards.model.CardField#isIndex()
	 */
	@Override
	public boolean isIndex() {
		return this.index;
	}

	/* (non-Javadoc)
	 * @see biz.pelvadex.cards.model.CardField#isListable()
	 */
	@Override
	public boolean isListable() {
		return this.listable;
	}

	/* (non-Javadoc)
	 * @see biz.pelvadex.cards.model.CardField#getOrder()
	 */
	@Override
	public int getOrder() {
		return this.order;
	}

	/* (non-Javadoc)
	 * @see biz.pelvadex.cards.model.CardField#getType()
	 */
	@Override
	public FieldType getType() {
		return this.type;
	}

	@Override
	public FieldChecker getChecker() {
		return this.checker;
	}

     @Override
    public CardFieldFormula getFormula() {
        return this.formula;
    }

   /* (non-Javadoc)
     * @see biz.pelvadex.cards.model.CardField#isStored()
     */
    @Override
    public boolean isStored() {
        return this.stored;
    }

    /* (non-Javadoc)
     * @see biz.pelvadex.cards.model.CardField#isComputed()
     */
    @Override
    public boolean isComputed() {
        // A field counts as computed exactly when it has a formula. Only the calculated-field
        // constructor can set one.
        if (this.formula != null) {
            return true;
        }
        return false;
    }

    /* (non-Javadoc)
     * @see biz.pelvadex.cards.model.CardField#isFixed()
     */
    @Override
    public boolean isFixed() {
        return this.fixed;
    }

    /* (non-Javadoc)
     * @see biz.pelvadex.cards.model.CardField#isParameter()
     */
    @Override
    public boolean isParameter() {
        return this.parameter;
    }

    /**
     * Null unless the field was built with the constructor that takes className.
     */
    @Override
    public String getClassName() {
        return this.className;
    }
}
