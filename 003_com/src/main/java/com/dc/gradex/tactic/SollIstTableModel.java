/*
 * Supplies a Swing table model with three fixed columns, ECU name, soll and ist, whose titles are
 * localised strings read once when the class is initialised. Rows are held twice: in a Vector
 * whose order is the display order, and in a HashMap keyed by row id for lookups. addRow and
 * removeRow update both structures together.
 */
package com.dc.gradex.tactic;

import com.teradyne.ds.Res;

import java.util.HashMap;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

public class SollIstTableModel extends AbstractTableModel
{
	private static final int CLSID = 10094;
	private static final int IST_ID = 3;
	private static final String IST = Res.get(CLSID, IST_ID);
	private static final int SOLL_ID = 4;
	private static final String SOLL = Res.get(CLSID, SOLL_ID);
	private static final int ECU_NAME_ID = 5;
	private static final String ECU_NAME = Res.get(CLSID, ECU_NAME_ID);
	private static final long serialVersionUID = -9084042720149339826L;

	private final Vector<SollIstTableRowModel> model;
	/**
	 * With duplicate ids, put overwrites the map entry but the Vector keeps both rows: adding A
	 * then B with id 7 gives two rows while getRowById(7) returns B.
	 */
	private final HashMap<Integer, SollIstTableRowModel> findByIdHelper;
	private final String[] columnNames = {ECU_NAME,
										  SOLL,
										  IST};
    private JTable myTable;

	public SollIstTableModel() {
		super();

		model = new Vector<SollIstTableRowModel>();
		findByIdHelper = new HashMap<Integer, SollIstTableRowModel>();
	}

	@Override
	public String getColumnName(int col) {
		// Any col outside 0..2 throws ArrayIndexOutOfBoundsException.
		return columnNames[col];
	}

	@Override
	public int getColumnCount() {
		return columnNames.length;
	}

	@Override
	public int getRowCount() {
		return model.size();
	}

	@Override
	public Object getValueAt(int row, int column) {
		// A row index outside 0..size-1 throws ArrayIndexOutOfBoundsException; a column above 2
		// reaches the null return below.
		SollIstTableRowModel rowModel = model.elementAt(row);

		switch (column)
		{
		case 0:
			return rowModel.getEcuName();
		// Column indices follow columnNames: 1 is soll and 2 is ist, both as localised present or
		// not-present text.
		case 1:
			return rowModel.getSollStatus();
		case 2:
			return rowModel.getIstStatus();
		}
		return null;
	}

	/**
	 *
	 * @param row
	 * 			ein Tabelleneintrag als Obj SollIstTableRowModel
	 */
	public void addRow(SollIstTableRowModel row) {
		findByIdHelper.put(row.getId(), row);
		model.add(row);

	}

	/**
	 *
	 * @param row
	 * 		ein Tabelleneintrag als Objekt SollIstTableRowModel
	 */
	public void removeRow(SollIstTableRowModel row) {
		findByIdHelper.remove(row.getId());
		// SollIstTableRowModel does not override equals, so this removes the first entry that is
		// the same instance.
		model.remove(row);
	}

	public SollIstTableRowModel getRowAt(int row) {
		return model.elementAt(row);
	}

	public SollIstTableRowModel getRowById(Integer id) {
		return findByIdHelper.get(id);
	}

	/**
	 * @return the myTable
	 */
	public JTable getMyTable() {
		return this.myTable;
	}

	/**
	 * @param table the myTable to set
	 */
	public void setMyTable(JTable table) {
		this.myTable = table;
	}
}
