/*
 * Axis data whose tick labels are rewritten through an IDescriptionMapper: after the base class
 * builds the description list, each entry's raw text is looked up in the mapper and the result is
 * set as its displayed text. Both constructors only forward the axis settings and keep the mapper.
 */
package com.ixtatia.fusoko.batterydiag2.gui;

import com.beltefen.atom.AxisSpreader;
import com.beltefen.plots.AxisData;
import com.beltefen.plots.AxisDescription;
import com.beltefen.plots.exceptions.QuantityTypeMismatchException;
import com.teradyne.ds.quantity.Quantity;

import java.util.ArrayList;

public class MappingAxisData extends AxisData {
	private final IDescriptionMapper mapper;

	public MappingAxisData(Quantity min, Quantity max, Quantity step, IDescriptionMapper descriptionMapper,
			boolean showGrid, boolean withoutUnitString, boolean isLog) throws QuantityTypeMismatchException {
		super(min, max, step, showGrid, withoutUnitString, isLog);
		mapper = descriptionMapper;
	}

	public MappingAxisData(Quantity min, Quantity max, Quantity step, IDescriptionMapper descriptionMapper,
			boolean showGrid, boolean withoutUnitString, boolean isLog, ArrayList<AxisSpreader> spreaders)
			throws QuantityTypeMismatchException {
		super(min, max, step, showGrid, withoutUnitString, isLog, spreaders);
		mapper = descriptionMapper;
	}

	@Override
	public ArrayList<AxisDescription> getAxisDescriptionList() {
		// The entries of this list are changed in place before it is returned.
		ArrayList<AxisDescription> adl = super.getAxisDescriptionList();
		for (AxisDescription ad : adl) {
			ad.mapDescription(mapper.get(ad.getRawDescriptionString()));
		}
		return adl;
	}

}
