/*
 * Pairs a map position with its tile cell and shows the cell's layers through the equipment
 * interface, so code that reads equipment can read a tile's layers.
 */
package app.entity;

import app.data.MapTileData;
import app.map.Tiles;
import app.model.EquipmentHolder;

/**
 * A tile of the map the player picked: where it is and its cell. Its equipment is what its five
 * layers hold.
 */
public class TileInfo implements EquipmentHolder {
    private final Tiles.Position position;
    private final MapTileData.Tile cell;

    public TileInfo(Tiles.Position position, MapTileData.Tile cell) {
        this.position = position;
        this.cell = cell;
    }

    public Tiles.Position getPosition() {
        return position;
    }

    public MapTileData.Tile getCell() {
        return cell;
    }

    @Override
    public Equipment getEquipment() {
        // Each call builds a new view that reads the cell when asked; ground, border, mask,
        // ceiling and roof become the first to fifth item ids.
        return new Equipment() {
            public int getFirstItemId() {
                return cell.getGround();
            }

            public int getSecondItemId() {
                return cell.getBorder();
            }

            public int getThirdItemId() {
                return cell.getMask();
            }

            public int getFourthItemId() {
                return cell.getCeiling();
            }

            public int getFifthItemId() {
                return cell.getRoof();
            }
        };
    }
}
