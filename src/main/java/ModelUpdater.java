public class ModelUpdater {
	
	MainFrame context;
	Convolver workspace = new Convolver();
	
	public CurveBuilder primaryModel;
	public CurveBuilder secondaryModel;
	public CurveBuilder tertiaryModel;
	
	public ModelUpdater(MainFrame context) {
		this.context = context;
	}
	
	public void refresh() {
		
		context.waveform.generate();
		
		boolean enabled = PlaybackControlPanel.isNotDisabled();

		workspace.coefficients = context.waveform.values;

		primaryModel = new CurveBuilder(context.upperLayer.first);
		secondaryModel = new CurveBuilder(context.upperLayer.first);
		tertiaryModel = new CurveBuilder(context.upperLayer.first);

		int depth;
		int level;
		
		try {
			if (context.extraPanel.name.equals(keys[0])) {
				depth = context.extraPanel.mode;
				level = context.extraPanel.fontSize;

				if(!enabled) {
					depth = Integer.valueOf(context.extraPanel.name);
					level = Integer.valueOf(context.extraPanel.name);
				}
			} else {
				level = depth = Integer.valueOf(context.extraPanel.name);
			}
		} catch (Exception ex) {
			depth = 0;
			level = 0;
		}
		
		int mode = UiHelper.getInteger(context.options.settings, keys[1], 0);
		
		try {
			if (level >= context.modelCache.primary.limit) {
				primaryModel = null;
			} else {
				primaryModel.build(context.waveform, context.modelCache.primary.samples, context.reservoir.firstA, workspace,
						context.exportSettings.offset, context.exportSettings.range, context.extraPanel.gridSpacing, context.extraPanel.tickSpacing,
						context.extraPanel.colorIndex, depth, level, context.angleRange.stepSize);
			}

			if (mode == 1) {
				for (int i = 0; i < primaryModel.coordinates.length; ++i) {
					primaryModel.coordinates[i] = Units.feetToMeters(primaryModel.coordinates[i]);
				}
			}
		} catch (Exception ex) {
			primaryModel = null;
		}

		try {
			if (level >= context.modelCache.secondary.limit) {
				secondaryModel = null;
			} else {
				secondaryModel.build(context.waveform, context.modelCache.secondary.samples, context.reservoir.firstB, workspace,
						context.exportSettings.offset, context.exportSettings.range, context.extraPanel.gridSpacing, context.extraPanel.tickSpacing,
						context.extraPanel.colorIndex, depth, level, context.angleRange.stepSize);
			}

			if (mode == 1) {
				for (int i = 0; i < secondaryModel.coordinates.length; ++i) {
					secondaryModel.coordinates[i] = Units.feetToMeters(secondaryModel.coordinates[i]);
				}
			}
		} catch (Exception ex) {
			secondaryModel = null;
		}

		try {
			if (level >= context.modelCache.tertiary.limit) {
				tertiaryModel = null;
			} else {
				tertiaryModel.build(context.waveform, context.modelCache.tertiary.samples, context.reservoir.firstC, workspace,
						context.exportSettings.offset, context.exportSettings.range, context.extraPanel.gridSpacing, context.extraPanel.tickSpacing,
						context.extraPanel.colorIndex, depth, level, context.angleRange.stepSize);
			}

			if (mode == 1) {
				for (int i = 0; i < tertiaryModel.coordinates.length; ++i) {
					tertiaryModel.coordinates[i] = Units.feetToMeters(tertiaryModel.coordinates[i]);
				}
			}

		} catch (Exception ex) {
			tertiaryModel = null;
		}
	}
	
	private static final String[] keys;

	static {
		String[] values = new String[2];
		int count = 0;
		String packed = "";
		int length = packed.length();
		char size = '\u0005';
		int position = -1;

		/*
		 * Decode the packed entries; every entry after the first is preceded by its length.
		 */
		while (true) {
			char[] chars = packed.substring(++position, position + size).toCharArray();
			int k = 0;
			do {
				int x = 0;
				switch (k % 7) {
				case 0:
					x = 53;
					break;
				case 1:
					x = 30;
					break;
				case 2:
					x = 98;
					break;
				case 3:
					x = 95;
					break;
				case 4:
					x = 110;
					break;
				case 5:
					x = 13;
					break;
				default:
					x = 43;
				}

				chars[k] = (char) (chars[k] ^ (14 ^ x));
				k++;
			} while (k < chars.length);

			values[count++] = (new String(chars)).intern();

			if ((position += size) >= length) {
				break;
			}
			size = packed.charAt(position);
		}

		keys = values;
	}
}
